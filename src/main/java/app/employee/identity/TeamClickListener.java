package app.employee.identity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

/**
 * kind 0 opens the add-employee dialog. kind 1 and any other kind only show a short toast asking
 * the user to pick an employee first.
 */
public final class TeamClickListener implements View.OnClickListener {
    public final int kind;
    public final TeamManagementActivity activity;

    public TeamClickListener(TeamManagementActivity teamManagementActivity, int i9) {
        this.kind = i9;
        this.activity = teamManagementActivity;
    }

    @Override
    public final void onClick(View view) {
        int i9 = this.kind;
        TeamManagementActivity teamManagementActivity = this.activity;
        switch (i9) {
            case 0:
                int i10 = TeamManagementActivity.DEFAULT_INDEX;
                // Vertical form with 24dp side padding, 4dp at the top and none at the bottom.
                LinearLayout linearLayout = new LinearLayout(teamManagementActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(teamManagementActivity.dp(24), teamManagementActivity.dp(4), teamManagementActivity.dp(24), 0);
                EditText a9 = teamManagementActivity.addField(linearLayout, "Employee full name *", 1);
                EditText a10 = teamManagementActivity.addField(linearLayout, "Mobile number", 3);
                EditText a11 = teamManagementActivity.addField(linearLayout, "Age", 2);
                EditText a12 = teamManagementActivity.addField(linearLayout, "Designation / skill", 1);
                EditText a13 = teamManagementActivity.addField(linearLayout, "Joining date (tap to choose)", 1);
                // The joining date cannot be typed. With focus off the keyboard never opens, and
                // taps go to ActionClickListener instead.
                a13.setFocusable(false);
                a13.setClickable(true);
                a13.setOnClickListener(new ActionClickListener(teamManagementActivity, a13));
                EditText a14 = teamManagementActivity.addField(linearLayout, "Monthly or daily salary *", 8194);
                AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(teamManagementActivity);
                autoCompleteTextView.setHint("Salary type");
                // Passing false sets "Monthly" as the default without filtering the dropdown, so
                // both options still show when it first opens.
                autoCompleteTextView.setText("Monthly", false);
                autoCompleteTextView.setAdapter(new ArrayAdapter<>(teamManagementActivity, android.R.layout.simple_dropdown_item_1line, kotlin.collections.CollectionsKt.listOf(new String[]{"Monthly", "Daily wage"})));
                // Full width, wrapped height, 6dp above.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = teamManagementActivity.dp(6);
                linearLayout.addView(autoCompleteTextView, layoutParams);
                CheckBox checkBox = new CheckBox(teamManagementActivity);
                checkBox.setText("I confirm that this employee consented to identity data storage.");
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = teamManagementActivity.dp(8);
                linearLayout.addView(checkBox, layoutParams2);
                // Save is created with no listener. The dialog, the salary-type field, the
                // checkbox and every input go to DialogShowListener instead.
                AlertDialog create = new AlertDialog.Builder(teamManagementActivity).setTitle("Add employee").setMessage("Identity photos and Aadhaar documents are added from the employee detail screen after creation.").setView(linearLayout).setNegativeButton("Cancel", null).setPositiveButton("Save", null).create();
                // This must be set before show(), or the listener would not run for this showing.
                create.setOnShowListener(new DialogShowListener(create, autoCompleteTextView, checkBox, a14, a9, a10, a11, a12, a13, teamManagementActivity));
                create.show();
                return;
            case 1:
                int i11 = TeamManagementActivity.DEFAULT_INDEX;
                Toast.makeText(teamManagementActivity, "Select an employee to manage attendance.", 0).show();
                return;
            default:
                int i12 = TeamManagementActivity.DEFAULT_INDEX;
                Toast.makeText(teamManagementActivity, "Select an employee to manage salary.", 0).show();
                return;
        }
    }
}
