package app.employee.identity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;


/**
 * Closes the given dialog. Both kinds behave the same; kind only decides which activity's constant
 * is read first.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissListener(AlertDialog alertDialog, int i9) {
        this.kind = i9;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i9 = this.kind;
        Dialog dialog = this.dialog;
        switch (i9) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
