package app.employee.identity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;


import com.ixnenia.vendor.data.models.CreateEmployeeRequest;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;



import java.util.List;

import app.coroutines.VendorAsyncTask;

import kotlin.text.StringsKt;

/**
 * Handles the positive button. Nothing is saved unless the name is non-blank, the salary parses
 * and is above zero, and consent is checked. On any failure it shows a toast and leaves the dialog
 * open.
 */
public final class EmployeeSaveListener implements View.OnClickListener {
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

   public EmployeeSaveListener(AlertDialog dialog, AutoCompleteTextView roleInput, CheckBox consentBox, EditText salaryInput, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText birthDateInput, TeamManagementActivity activity) {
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
   public final void onClick(View view) {
      int initMarker = TeamManagementActivity.INIT_MARKER;
      Double salary = kotlin.text.StringsKt.toDoubleOrNull(this.salaryInput.getText().toString());
      // The name is trimmed before the blank check, so input made only of spaces is rejected.
      if (!StringsKt.isBlank(StringsKt.trim(this.nameInput.getText().toString()).toString()) && salary != null && !(salary <= 0.0)) {
         saved: {
            // Consent is checked only after the name and salary pass, so at most one toast appears
            // per click.
            if (!this.consentBox.isChecked()) {
               this.activity.showToast("Employee consent is required before saving identity data.");
            } else {
               String name = kotlin.text.StringsKt.trim((CharSequence) this.nameInput.getText().toString()).toString();
               String email = kotlin.text.StringsKt.trim((CharSequence) this.emailInput.getText().toString()).toString();
               // A blank email is sent as null, not as an empty string. The address below follows
               // the same rule.
               if (StringsKt.isBlank(email)) {
                  email = null;
               }

               // The phone is kept as a nullable Integer and goes into the request as it is.
               Integer phone = kotlin.text.StringsKt.toIntOrNull(this.phoneInput.getText().toString());
               String address = kotlin.text.StringsKt.trim((CharSequence) this.addressInput.getText().toString()).toString();
               if (StringsKt.isBlank(address)) {
                  address = null;
               }

               // Only three slash-separated parts whose last part has four characters are
               // converted. Anything else, including empty input, sends a null birth date. For
               // example, "07/03/1990" becomes "1990-" + formatted "03" + "-" + formatted "07".
               List dateParts = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim((CharSequence) this.birthDateInput.getText().toString()).toString(), new String[]{"/"}, false, 0);
               String birthDate;
               String role;
               String trimmedRole;
               // day/month/year input is sent as year-month-day
               if (dateParts.size() == 3 && ((String)dateParts.get(2)).length() == 4) {
                  StringBuilder builder = new StringBuilder();
                  builder.append((String)dateParts.get(2));
                  builder.append("-");
                  builder.append(kotlin.text.StringsKt.padStart((String)dateParts.get(1), 2, '0'));
                  builder.append("-");
                  builder.append(kotlin.text.StringsKt.padStart((String)dateParts.get(0), 2, '0'));
                  String isoDate = builder.toString();
                  trimmedRole = StringsKt.trim(this.roleInput.getText().toString()).toString();
                  birthDate = isoDate;
                  role = trimmedRole;
               } else {
                  birthDate = null;
                  trimmedRole = StringsKt.trim(this.roleInput.getText().toString()).toString();
                  role = trimmedRole;
               }

               CreateEmployeeRequest request = new CreateEmployeeRequest(name, email, phone, address, birthDate, role, salary, null, null, true);
               AlertDialog dialog = this.dialog;
               // The save task receives the dialog, so it must not be null here. This listener
               // never dismisses it.
               kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
               // The save runs asynchronously, so onClick returns before the request completes.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorAsyncTask(this.activity, request, dialog, null, 3));
               break saved;
            }

            return;
         }
      } else {
         this.activity.showToast("Enter the employee name and a valid salary.");
      }

   }
}
