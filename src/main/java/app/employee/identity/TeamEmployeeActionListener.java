/*
 * Handles per-employee clicks on the team screen. Action 0 opens an attendance dialog for that
 * employee. Any other value opens EmployeeIdentityActivity with the employee's details as intent
 * extras. The dialog is built before its buttons are wired, so each button listener can receive
 * it, and it is shown only after all listeners are set.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.data.models.TeamEmployee;
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

import java.time.LocalDate;

public final class TeamEmployeeActionListener implements View.OnClickListener {
    public final int action;
    public final TeamManagementActivity activity;
    public final TeamEmployee employee;

    public TeamEmployeeActionListener(TeamManagementActivity teamManagementActivity, TeamEmployee teamEmployee, int action) {
        this.action = action;
        this.activity = teamManagementActivity;
        this.employee = teamEmployee;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TeamEmployee teamEmployee = this.employee;
        TeamManagementActivity teamManagementActivity = this.activity;
        switch (action) {
            case 0: {
                View dialogView = teamManagementActivity.getLayoutInflater().inflate(R.layout.dialog_mark_attendance, null);
                // The dialog is created but not shown, so the attendance listeners below can hold
                // it; the present, half day, leave and absent buttons get codes 1, 2, 3 and 0 in
                // that order, each with the same dialog, activity and employee.
                AlertDialog alertDialog = new AlertDialog.Builder(teamManagementActivity).setView(dialogView).create();
                ((TextView)dialogView.findViewById(R.id.tvAttendanceEmployee)).setText(teamEmployee.getFullName());
                ((TextView)dialogView.findViewById(R.id.tvAttendanceDate)).setText("Today \u2022 " + LocalDate.now());
                ((Button)dialogView.findViewById(R.id.btnAttendancePresent)).setOnClickListener(new AttendanceClickListener(alertDialog, teamManagementActivity, teamEmployee, 1));
                ((Button)dialogView.findViewById(R.id.btnAttendanceHalfDay)).setOnClickListener(new AttendanceClickListener(alertDialog, teamManagementActivity, teamEmployee, 2));
                ((Button)dialogView.findViewById(R.id.btnAttendanceLeave)).setOnClickListener(new AttendanceClickListener(alertDialog, teamManagementActivity, teamEmployee, 3));
                ((Button)dialogView.findViewById(R.id.btnAttendanceAbsent)).setOnClickListener(new AttendanceClickListener(alertDialog, teamManagementActivity, teamEmployee, 0));
                // Cancel gets a DialogDismissListener that holds only the dialog, not the
                // employee.
                dialogView.findViewById(R.id.btnCancelAttendance).setOnClickListener(new DialogDismissListener(alertDialog, 0));
                alertDialog.show();
                return;
            }
            default: {
                // These extra keys are what the identity screen reads; employee_name feeds the
                // confirmation text in IdentityActionListener, which falls back to an empty name
                // when the extra is missing.
                Intent intent = new Intent(teamManagementActivity, EmployeeIdentityActivity.class);
                intent.putExtra("employee_id", teamEmployee.getEmployeeId());
                intent.putExtra("employee_name", teamEmployee.getFullName());
                intent.putExtra("aadhaar_masked", teamEmployee.getAadhaarMasked());
                intent.putExtra("designation", teamEmployee.getDesignation());
                intent.putExtra("joining_date", teamEmployee.getJoiningDate());
                teamManagementActivity.startActivity(intent);
                return;
            }
        }
    }
}
