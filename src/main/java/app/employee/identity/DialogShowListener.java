/*
 * Installs the save handler on an employee dialog's positive button once the dialog is on screen.
 * The listener holds the dialog, the form's input widgets and the owning activity. onShow passes
 * all of them unchanged to a new EmployeeSaveListener, which validates the form and starts the
 * save when the button is tapped.
 */
package app.employee.identity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

/**
 * Register it with setOnShowListener before the dialog is shown, because a listener added later
 * misses the show event.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final AutoCompleteTextView salaryTypeInput;
   public final CheckBox consentBox;
   public final EditText salaryInput;
   public final EditText nameInput;
   public final EditText mobileInput;
   public final EditText ageInput;
   public final EditText designationInput;
   public final EditText joiningDateInput;
   public final TeamManagementActivity activity;

   /**
    * Only stores references. No widget is read until the button is clicked, so the values used are
    * whatever the user typed by then.
    */
   public DialogShowListener(AlertDialog dialog, AutoCompleteTextView salaryTypeInput, CheckBox consentBox, EditText salaryInput, EditText nameInput, EditText mobileInput, EditText ageInput, EditText designationInput, EditText joiningDateInput, TeamManagementActivity activity) {
      this.dialog = dialog;
      this.salaryTypeInput = salaryTypeInput;
      this.consentBox = consentBox;
      this.salaryInput = salaryInput;
      this.nameInput = nameInput;
      this.mobileInput = mobileInput;
      this.ageInput = ageInput;
      this.designationInput = designationInput;
      this.joiningDateInput = joiningDateInput;
      this.activity = activity;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      // getButton returns null until the dialog has been shown, which is why this wiring runs in
      // onShow.
      AlertDialog dialog = this.dialog;
      // replaces the positive button's default handler so the dialog stays open on invalid input
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new EmployeeSaveListener(dialog, this.salaryTypeInput, this.consentBox, this.salaryInput, this.nameInput, this.mobileInput, this.ageInput, this.designationInput, this.joiningDateInput, this.activity));
   }
}
