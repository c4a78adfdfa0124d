package app.employee.identity;

import android.widget.Button;

import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;

import d6.Unit;
import q6.Intrinsics;

/**
 * Runs after a report date is picked. Both kinds do the same work: the button labels are updated,
 * then transactions are reloaded.
 */
public final class ReportRefreshCallback implements p6.a_2 {
    public final int kind;
    public final ReportGeneratorActivity activity;
    public final Button fromButton;
    public final Button toButton;

    public ReportRefreshCallback(ReportGeneratorActivity reportGeneratorActivity, Button button, Button button2, int i9) {
        this.kind = i9;
        this.activity = reportGeneratorActivity;
        this.fromButton = button;
        this.toButton = button2;
    }

    @Override
    public final Object c() {
        int i9 = this.kind;
        Unit unit = Unit.a;
        Button button = this.toButton;
        Button button2 = this.fromButton;
        ReportGeneratorActivity reportGeneratorActivity = this.activity;
        switch (i9) {
            case 0:
                int i10 = ReportGeneratorActivity.DEFAULT_VALUE;
                // Both buttons must be non-null, or checkNotNull throws before anything is
                // updated.
                Intrinsics.checkNotNull(button2);
                Intrinsics.checkNotNull(button);
                reportGeneratorActivity.updateDateButtons(button2, button);
                reportGeneratorActivity.loadTransactions();
                break;
            default:
                int i11 = ReportGeneratorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNull(button2);
                Intrinsics.checkNotNull(button);
                reportGeneratorActivity.updateDateButtons(button2, button);
                reportGeneratorActivity.loadTransactions();
                break;
        }
        // Always returns Unit, whatever kind is.
        return unit;
    }
}
