package app.employee.identity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.datastore.preferences.protobuf.d_2;
import androidx.lifecycle.q0_2;

import com.ixnenia.vendor.data.models.CreateEmployeeRequest;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

import coroutines.CoroutineLauncher;

import internal.Intrinsics;

import java.util.List;

import app.coroutines.VendorAsyncTask;

import text.IntegerParser;
import text.NumberParser;
import text.StringUtils;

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
      Double salary = NumberParser.parseDoubleOrNull(this.salaryInput.getText().toString());
      // The name is trimmed before the blank check, so input made only of spaces is rejected.
      if (!StringUtils.isBlank(StringUtils.trim(this.nameInput.getText().toString()).toString()) && salary != null && !(salary <= 0.0)) {
         saved: {
            // Consent is checked only after the name and salary pass, so at most one toast appears
            // per click.
            if (!this.consentBox.isChecked()) {
               this.activity.showToast("Employee consent is required before saving identity data.");
            } else {
               String name = d_2.k(this.nameInput);
               String email = d_2.k(this.emailInput);
               // A blank email is sent as null, not as an empty string. The address below follows
               // the same rule.
               if (StringUtils.isBlank(email)) {
                  email = null;
               }

               // The phone is kept as a nullable Integer and goes into the request as it is.
               Integer phone = IntegerParser.parseIntOrNull(this.phoneInput.getText().toString());
               String address = d_2.k(this.addressInput);
               if (StringUtils.isBlank(address)) {
                  address = null;
               }

               // Only three slash-separated parts whose last part has four characters are
               // converted. Anything else, including empty input, sends a null birth date. For
               // example, "07/03/1990" becomes "1990-" + formatted "03" + "-" + formatted "07".
               List dateParts = StringUtils.split(d_2.k(this.birthDateInput), new String[]{"/"});
               String birthDate;
               String role;
               String trimmedRole;
               // day/month/year input is sent as year-month-day
               if (dateParts.size() == 3 && ((String)dateParts.get(2)).length() == 4) {
                  StringBuilder builder = new StringBuilder();
                  builder.append((String)dateParts.get(2));
                  builder.append("-");
                  builder.append(StringUtils.formatDatePart((String)dateParts.get(1)));
                  builder.append("-");
                  builder.append(StringUtils.formatDatePart((String)dateParts.get(0)));
                  String isoDate = builder.toString();
                  trimmedRole = StringUtils.trim(this.roleInput.getText().toString()).toString();
                  birthDate = isoDate;
                  role = trimmedRole;
               } else {
                  birthDate = null;
                  trimmedRole = StringUtils.trim(this.roleInput.getText().toString()).toString();
                  role = trimmedRole;
               }

               CreateEmployeeRequest request = new CreateEmployeeRequest(name, email, phone, address, birthDate, role, salary, null, null, true, 384, null);
               AlertDialog dialog = this.dialog;
               // The save task receives the dialog, so it must not be null here. This listener
               // never dismisses it.
               Intrinsics.checkNotNull(dialog);
               // The save runs asynchronously, so onClick returns before the request completes.
               CoroutineLauncher.launch(q0_2.e(this.activity), null, new VendorAsyncTask(this.activity, request, dialog, null, 3), 3);
               break saved;
            }

            return;
         }
      } else {
         this.activity.showToast("Enter the employee name and a valid salary.");
      }

   }
}
