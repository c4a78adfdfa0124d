package app.employee.identity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

/**
 * Attached as the dialog's show listener, because the dialog's buttons can only be rewired once it
 * is showing.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final AutoCompleteTextView roleInput;
   public final CheckBox consentBox;
   public final EditText salaryInput;
   public final EditText nameInput;
   public final EditText emailInput;
   public final EditText phoneInput;
   public final EditText addressInput;
   public final EditText birthDateInput;
   public final TeamManagementActivity activity;

   public DialogShowListener(AlertDialog dialog, AutoCompleteTextView roleInput, CheckBox consentBox, EditText salaryInput, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText birthDateInput, TeamManagementActivity activity) {
      this.dialog = dialog;
      this.roleInput = roleInput;
      this.consentBox = consentBox;
      this.salaryInput = salaryInput;
      this.nameInput = nameInput;
      this.emailInput = emailInput;
      this.phoneInput = phoneInput;
      this.addressInput = addressInput;
      this.birthDateInput = birthDateInput;
      this.activity = activity;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      int initMarker = TeamManagementActivity.INIT_MARKER;
      // -1 is DialogInterface.BUTTON_POSITIVE. getButton returns null until the dialog has been
      // shown, which is why this wiring runs in onShow.
      AlertDialog dialog = this.dialog;
      // replaces the positive button's default handler so the dialog stays open on invalid input
      dialog.getButton(-1).setOnClickListener(new EmployeeSaveListener(dialog, this.roleInput, this.consentBox, this.salaryInput, this.nameInput, this.emailInput, this.phoneInput, this.addressInput, this.birthDateInput, this.activity));
   }
}
