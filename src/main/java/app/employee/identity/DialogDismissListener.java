/*
 * Closes the given AlertDialog when the view it is attached to is clicked. The kind code does not
 * change the behaviour, since both branches call dismiss.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;


public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
