/*
 * Opens the stored file in the activity's image viewer when its view is clicked.
 */
package app.employee.identity;

import android.view.View;

import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
    public final int action;
    public final EmployeeIdentityActivity activity;
    public final File file;

    public OpenFileClickListener(EmployeeIdentityActivity employeeIdentityActivity, File file, int action) {
        this.action = action;
        this.activity = employeeIdentityActivity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // All three branches make the same call, so the action value changes nothing and each
        // instance opens its own file through EmployeeIdentityActivity.openImageViewer.
        switch (this.action) {
            case 0:
                EmployeeIdentityActivity.openImageViewer(this.activity, this.file);
                return;
            case 1:
                EmployeeIdentityActivity.openImageViewer(this.activity, this.file);
                return;
            default:
                EmployeeIdentityActivity.openImageViewer(this.activity, this.file);
                return;
        }
    }
}
