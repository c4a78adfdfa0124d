/*
 * Runs after a report date has been picked: it rewrites both date buttons from the activity's
 * current range and then reloads the transactions. The kind code is stored, but both branches do
 * the same work, and invoke always returns Unit.
 */
package app.employee.identity;

import android.widget.Button;

import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;


public final class ReportRefreshCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ReportGeneratorActivity activity;
    public final Button fromButton;
    public final Button toButton;

    public ReportRefreshCallback(ReportGeneratorActivity reportGeneratorActivity, Button fromButton, Button toButton, int kind) {
        this.kind = kind;
        this.activity = reportGeneratorActivity;
        this.fromButton = fromButton;
        this.toButton = toButton;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ReportGeneratorActivity reportGeneratorActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Both buttons must be non-null; a null throws NullPointerException before
                // anything is updated.
                kotlin.jvm.internal.Intrinsics.checkNotNull(this.fromButton);
                kotlin.jvm.internal.Intrinsics.checkNotNull(this.toButton);
                // The labels are refreshed first, and then transactions are reloaded for the range
                // held in the activity.
                reportGeneratorActivity.updateDateButtons(this.fromButton, this.toButton);
                reportGeneratorActivity.loadTransactions();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNull(this.fromButton);
                kotlin.jvm.internal.Intrinsics.checkNotNull(this.toButton);
                reportGeneratorActivity.updateDateButtons(this.fromButton, this.toButton);
                reportGeneratorActivity.loadTransactions();
                break;
        }
        return unit;
    }
}
