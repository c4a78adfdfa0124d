/*
 * Handles the two buttons of the report screen: kind 0 closes the activity, and any other kind
 * launches a UiCoroutine in the activity's lifecycleScope.
 */
package app.employee.identity;

import android.view.View;


import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;

import app.coroutines.UiCoroutine;

public final class ReportActionListener implements View.OnClickListener {
    public final int kind;
    public final ReportGeneratorActivity activity;

    public ReportActionListener(ReportGeneratorActivity reportGeneratorActivity, int kind) {
        this.kind = kind;
        this.activity = reportGeneratorActivity;
    }

    @Override
    public final void onClick(View view) {
        ReportGeneratorActivity reportGeneratorActivity = this.activity;
        switch (this.kind) {
            case 0:
                reportGeneratorActivity.finish();
                return;
            default:
                // The coroutine is tied to the activity's lifecycle, so destroying the activity
                // cancels it. The click returns immediately.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(reportGeneratorActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiCoroutine(reportGeneratorActivity, null, 1));
                return;
        }
    }
}
