package app.employee.identity;

import android.widget.Button;

import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;


/**
 * Runs after a report date is picked. Both kinds do the same work: the button labels are updated,
 * then transactions are reloaded.
 */
public final class ReportRefreshCallback implements kotlin.jvm.functions.Function0 {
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
    public final Object invoke() {
        int i9 = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Button button = this.toButton;
        Button button2 = this.fromButton;
        ReportGeneratorActivity reportGeneratorActivity = this.activity;
        switch (i9) {
            case 0:
                // Both buttons must be non-null, or checkNotNull throws before anything is
                // updated.
                kotlin.jvm.internal.Intrinsics.checkNotNull(button2);
                kotlin.jvm.internal.Intrinsics.checkNotNull(button);
                reportGeneratorActivity.updateDateButtons(button2, button);
                reportGeneratorActivity.loadTransactions();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNull(button2);
                kotlin.jvm.internal.Intrinsics.checkNotNull(button);
                reportGeneratorActivity.updateDateButtons(button2, button);
                reportGeneratorActivity.loadTransactions();
                break;
        }
        // Always returns Unit, whatever kind is.
        return unit;
    }
}
