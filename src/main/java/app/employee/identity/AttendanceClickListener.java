/*
 * Handles a click on one attendance button in a dialog. Each instance is bound to one dialog, one
 * employee and a kind code, and on click it passes all three to
 * TeamManagementActivity.markAttendance along with the status string that the kind selects.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.view.View;

import com.ixnenia.vendor.data.models.TeamEmployee;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

public final class AttendanceClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TeamManagementActivity activity;
    public final TeamEmployee employee;
    /**
     * Selects the status that is sent: 0 gives Absent, 1 gives Present, 2 gives Half Day, and any
     * other value, negatives included, gives Leave.
     */
    public final int kind;

    public AttendanceClickListener(AlertDialog alertDialog, TeamManagementActivity teamManagementActivity, TeamEmployee teamEmployee, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.activity = teamManagementActivity;
        this.employee = teamEmployee;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TeamEmployee teamEmployee = this.employee;
                // The dialog is passed along with the employee, so markAttendance receives the
                // dialog this button belongs to.
                this.activity.markAttendance(this.dialog, teamEmployee, "Absent");
                return;
            case 1:
                TeamEmployee teamEmployee2 = this.employee;
                this.activity.markAttendance(this.dialog, teamEmployee2, "Present");
                return;
            case 2:
                TeamEmployee teamEmployee3 = this.employee;
                this.activity.markAttendance(this.dialog, teamEmployee3, "Half Day");
                return;
            default:
                TeamEmployee teamEmployee4 = this.employee;
                this.activity.markAttendance(this.dialog, teamEmployee4, "Leave");
                return;
        }
    }
}
