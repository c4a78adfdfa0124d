/*
 * Routes clicks on the employee identity screen to one of six behaviors, chosen by the int given
 * at construction, and any value outside 0 to 4 takes the confirmation path. Picker actions launch
 * the activity's content pickers with an image MIME filter. Task actions start coroutines in the
 * activity's lifecycle scope.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.view.View;


import app.coroutines.DialogClickListener;
import app.coroutines.VendorAsyncTask;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

public final class IdentityActionListener implements View.OnClickListener {
    public final int action;
    public final EmployeeIdentityActivity activity;

    public IdentityActionListener(EmployeeIdentityActivity employeeIdentityActivity, int action) {
        this.action = action;
        this.activity = employeeIdentityActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EmployeeIdentityActivity employeeIdentityActivity = this.activity;
        switch (action) {
            case 0:
                employeeIdentityActivity.photoPicker.launch("image/*");
                return;
            case 1: {
                // Coroutines started in lifecycleScope are cancelled when the activity is
                // destroyed, so this task does not outlive the screen.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(employeeIdentityActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorAsyncTask(employeeIdentityActivity, null, 1));
                return;
            }
            case 2:
                employeeIdentityActivity.aadhaarFrontPicker.launch("image/*");
                return;
            case 3:
                employeeIdentityActivity.aadhaarBackPicker.launch("image/*");
                return;
            case 4: {
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(employeeIdentityActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IdentityAndOrderHistoryTask(employeeIdentityActivity, null));
                return;
            }
            // The employee_name extra is the one TeamEmployeeActionListener puts on the launching
            // intent; if the extra is missing, the dialog shows an empty name.
            default: {
                String string = employeeIdentityActivity.getIntent().getStringExtra("employee_name");
                String employeeName = string == null ? "" : string;
                // Cancel has no listener and only dismisses the dialog; Generate hands off to
                // DialogClickListener with code 1 and the activity, so nothing is generated until
                // the user confirms.
                new AlertDialog.Builder(employeeIdentityActivity).setTitle("Generate experience certificate?")
                        .setMessage("This creates a PDF certificate for " + employeeName
                        + " using the employment details currently saved in the app. Review it before sharing.")
                        .setNegativeButton("Cancel", null).setPositiveButton("Generate", new DialogClickListener(1, employeeIdentityActivity)).show();
                return;
            }
        }
    }
}
