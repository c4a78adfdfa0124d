/*
 * Carries the suspended state of ReportGeneratorActivity.fetchReport: the label, the last result
 * and a UserPreferences reference kept across a suspension, with k resuming fetchReport using this
 * object.
 */
package app.employee.identity;

import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;

import app.location.UserPreferences;

public final class ReportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ReportGeneratorActivity activity;
    public UserPreferences preferences;
    public Object result;

    public ReportContinuation(ReportGeneratorActivity reportGeneratorActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = reportGeneratorActivity;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits are kept, so label 2 becomes 0x80000002 before
        // fetchReport is re-entered.
        this.label |= Integer.MIN_VALUE;
        return ReportGeneratorActivity.fetchReport(this.activity, this);
    }
}
