/*
 * Validates the add-employee form when the dialog's save button is tapped and, on success, starts
 * an asynchronous create request. A blank name, or a salary that is missing, not a number, zero or
 * negative, shows one toast. An unchecked consent box shows another. In both cases nothing is sent
 * and the dialog is not dismissed here. Otherwise the fields are trimmed, blank optional text
 * becomes null and the date is reformatted. A CreateEmployeeRequest then goes, with the dialog, to
 * a VendorAsyncTask launched on the activity's lifecycle scope.
 */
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

public final class EmployeeSaveListener implements View.OnClickListener {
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

   public EmployeeSaveListener(AlertDialog dialog, AutoCompleteTextView salaryTypeInput, CheckBox consentBox, EditText salaryInput, EditText nameInput, EditText mobileInput, EditText ageInput, EditText designationInput, EditText joiningDateInput, TeamManagementActivity activity) {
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
   public final void onClick(View view) {
      // The salary text is parsed as typed. Null means it was empty or not a number, and either
      // case fails the check below.
      Double salary = kotlin.text.StringsKt.toDoubleOrNull(this.salaryInput.getText().toString());
      // The trimmed name must not be blank and the salary must be strictly above zero. For
      // example, "0" or "-5" fails while "1500.50" passes.
      if (!StringsKt.isBlank(StringsKt.trim(this.nameInput.getText().toString()).toString()) && salary != null && !(salary <= 0.0)) {
         saved: {
            // Consent is checked only after name and salary pass, so a form that fails both shows
            // only the name-and-salary message.
            if (!this.consentBox.isChecked()) {
               this.activity.showToast("Employee consent is required before saving identity data.");
            } else {
               String name = kotlin.text.StringsKt.trim((CharSequence) this.nameInput.getText().toString()).toString();
               String mobile = kotlin.text.StringsKt.trim((CharSequence) this.mobileInput.getText().toString()).toString();
               // A blank mobile is sent as null, not as an empty string. The designation below
               // follows the same rule.
               if (StringsKt.isBlank(mobile)) {
                  mobile = null;
               }

               // The age is kept as a nullable Integer and goes into the request as it is.
               Integer age = kotlin.text.StringsKt.toIntOrNull(this.ageInput.getText().toString());
               String designation = kotlin.text.StringsKt.trim((CharSequence) this.designationInput.getText().toString()).toString();
               if (StringsKt.isBlank(designation)) {
                  designation = null;
               }

               // Only three slash-separated parts whose last part has four characters are
               // converted. Anything else, including empty input, sends a null joining date. For
               // example, "07/03/1990" becomes "1990-" + formatted "03" + "-" + formatted "07".
               List dateParts = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim((CharSequence) this.joiningDateInput.getText().toString()).toString(), new String[]{"/"}, false, 0);
               String joiningDate;
               String salaryType;
               String trimmedSalaryType;
               // day/month/year input is sent as year-month-day
               if (dateParts.size() == 3 && ((String)dateParts.get(2)).length() == 4) {
                  StringBuilder builder = new StringBuilder();
                  builder.append((String)dateParts.get(2));
                  builder.append("-");
                  // padStart adds zeros only up to two characters. So "7" becomes "07", while a
                  // part that is already two or more characters is copied as typed.
                  builder.append(kotlin.text.StringsKt.padStart((String)dateParts.get(1), 2, '0'));
                  builder.append("-");
                  builder.append(kotlin.text.StringsKt.padStart((String)dateParts.get(0), 2, '0'));
                  String isoDate = builder.toString();
                  // The salary type is read the same way in both branches. It is trimmed but may
                  // still be empty.
                  trimmedSalaryType = StringsKt.trim(this.salaryTypeInput.getText().toString()).toString();
                  joiningDate = isoDate;
                  salaryType = trimmedSalaryType;
               } else {
                  joiningDate = null;
                  trimmedSalaryType = StringsKt.trim(this.salaryTypeInput.getText().toString()).toString();
                  salaryType = trimmedSalaryType;
               }

               // Arguments are positional. The two nulls and the trailing true are fixed values
               // for every new employee.
               CreateEmployeeRequest request = new CreateEmployeeRequest(name, mobile, age, designation, joiningDate, salaryType, salary, null, null, true);
               AlertDialog dialog = this.dialog;
               // Throws NullPointerException when the listener was built without a dialog, before
               // any work is launched.
               kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
               // The lifecycle scope ties the coroutine to the activity, so it is cancelled when
               // the activity is destroyed.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorAsyncTask(this.activity, request, dialog, null, 3));
               break saved;
            }

            // Reached only after the consent toast. The success path breaks out of the label and
            // skips it, and both paths then end the click.
            return;
         }
      } else {
         this.activity.showToast("Enter the employee name and a valid salary.");
      }

   }
}
