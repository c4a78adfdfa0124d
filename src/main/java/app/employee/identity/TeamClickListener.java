/*
 * Handles three actions of the team screen. Kind 0 builds an Add employee form in code and shows
 * it in an AlertDialog whose show listener receives every input. The form is a vertical layout of
 * labelled fields, a salary-type dropdown and a consent checkbox. Kind 1 and any other kind only
 * show a toast asking the user to select an employee for attendance or for salary.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

public final class TeamClickListener implements View.OnClickListener {
    public final int kind;
    public final TeamManagementActivity activity;

    public TeamClickListener(TeamManagementActivity teamManagementActivity, int kind) {
        this.kind = kind;
        this.activity = teamManagementActivity;
    }

    @Override
    public final void onClick(View view) {
        TeamManagementActivity teamManagementActivity = this.activity;
        switch (this.kind) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(teamManagementActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Padding is 24dp left and right, 4dp on top and none at the bottom, converted to
                // pixels by the activity's dp helper.
                linearLayout.setPadding(teamManagementActivity.dp(24), teamManagementActivity.dp(4), teamManagementActivity.dp(24), 0);
                EditText nameInput = teamManagementActivity.addField(linearLayout, "Employee full name *", InputType.TYPE_CLASS_TEXT);
                EditText mobileInput = teamManagementActivity.addField(linearLayout, "Mobile number", InputType.TYPE_CLASS_PHONE);
                EditText ageInput = teamManagementActivity.addField(linearLayout, "Age", InputType.TYPE_CLASS_NUMBER);
                EditText designationInput = teamManagementActivity.addField(linearLayout, "Designation / skill", InputType.TYPE_CLASS_TEXT);
                EditText joiningDateInput = teamManagementActivity.addField(linearLayout, "Joining date (tap to choose)", InputType.TYPE_CLASS_TEXT);
                // The joining date field cannot take focus, so the keyboard does not open. A tap
                // goes to ActionClickListener with this field instead.
                joiningDateInput.setFocusable(false);
                joiningDateInput.setClickable(true);
                joiningDateInput.setOnClickListener(new ActionClickListener(teamManagementActivity, joiningDateInput));
                // The number class with the decimal flag accepts values such as 15000.50 but no
                // minus sign.
                EditText salaryInput = teamManagementActivity.addField(linearLayout, "Monthly or daily salary *", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AutoCompleteTextView salaryTypeInput = new AutoCompleteTextView(teamManagementActivity);
                salaryTypeInput.setHint("Salary type");
                // Passing false sets the default text without triggering the dropdown's filtering.
                salaryTypeInput.setText("Monthly", false);
                // Two salary types are offered, Monthly and Daily wage. The view stays editable,
                // so other text can still be typed.
                salaryTypeInput.setAdapter(new ArrayAdapter<>(teamManagementActivity, android.R.layout.simple_dropdown_item_1line, kotlin.collections.CollectionsKt.listOf(new String[]{"Monthly", "Daily wage"})));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = teamManagementActivity.dp(6);
                linearLayout.addView(salaryTypeInput, layoutParams);
                CheckBox checkBox = new CheckBox(teamManagementActivity);
                checkBox.setText("I confirm that this employee consented to identity data storage.");
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.topMargin = teamManagementActivity.dp(8);
                linearLayout.addView(checkBox, layoutParams2);
                // Both buttons get null listeners here. The form's inputs, the checkbox and the
                // dialog itself go to DialogShowListener, which is registered before show() so it
                // runs when the dialog appears.
                AlertDialog dialog = new AlertDialog.Builder(teamManagementActivity).setTitle("Add employee").setMessage("Identity photos and Aadhaar documents are added from the employee detail screen after creation.").setView(linearLayout).setNegativeButton("Cancel", null).setPositiveButton("Save", null).create();
                dialog.setOnShowListener(new DialogShowListener(dialog, salaryTypeInput, checkBox, salaryInput, nameInput, mobileInput, ageInput, designationInput, joiningDateInput, teamManagementActivity));
                dialog.show();
                return;
            case 1:
                Toast.makeText(teamManagementActivity, "Select an employee to manage attendance.", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(teamManagementActivity, "Select an employee to manage salary.", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
