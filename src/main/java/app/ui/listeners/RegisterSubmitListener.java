/*
 * Validates the registration form on submit. The checks run in order and the first failure is
 * shown as an error. Mobile number and password rules apply to both roles. Then the activity's
 * isProfessional flag selects which pair of required fields to check and which registration job to
 * build. On success the progress bar is shown and the button disabled, and the job is launched on
 * the activity's lifecycle scope.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.vendor.ui.auth.RegisterActivity;


import kotlin.text.StringsKt;


/** Validates the registration form and launches the professional or vendor registration job. */
public final class RegisterSubmitListener implements View.OnClickListener {

  /**
   * These fields hold views from both role forms; each branch reads only the ones its job needs.
   */
  public final RegisterActivity activity;
  public final EditText mobileInput;
  public final EditText passwordInput;
  public final EditText nameInput;
  public final EditText professionInput;
  public final EditText addressInput;
  public final EditText cityInput;
  public final EditText pincodeInput;
  public final EditText emailInput;
  public final EditText gstInput;
  public final EditText panInput;
  public final EditText websiteInput;
  public final EditText experienceInput;
  public final EditText descriptionInput;
  public final EditText shopNameInput;
  public final EditText ownerNameInput;
  public final EditText referralInput;
  public final ProgressBar progressBar;
  public final Button submitButton;

  public RegisterSubmitListener(
      EditText mobileInput,
      EditText passwordInput,
      RegisterActivity activity,
      EditText nameInput,
      EditText professionInput,
      ProgressBar progressBar,
      Button submitButton,
      EditText shopNameInput,
      EditText ownerNameInput,
      EditText addressInput,
      EditText cityInput,
      EditText pincodeInput,
      EditText emailInput,
      EditText gstInput,
      EditText panInput,
      EditText websiteInput,
      EditText experienceInput,
      EditText descriptionInput,
      EditText referralInput) {
    this.activity = activity;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
    this.nameInput = nameInput;
    this.professionInput = professionInput;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.shopNameInput = shopNameInput;
    this.ownerNameInput = ownerNameInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.pincodeInput = pincodeInput;
    this.emailInput = emailInput;
    this.gstInput = gstInput;
    this.panInput = panInput;
    this.websiteInput = websiteInput;
    this.experienceInput = experienceInput;
    this.descriptionInput = descriptionInput;
    this.referralInput = referralInput;
  }

  public void onClick(View v) {
    // Surrounding spaces are trimmed, so " 0123456789 " passes the length check while "01234
    // 56789" (11 characters) does not.
    String mobile = kotlin.text.StringsKt.trim((CharSequence) this.mobileInput.getText().toString()).toString();
    // The password is not trimmed, so spaces count toward its length.
    String password = passwordInput.getText().toString();
    // Only the length is checked; any 10 characters pass, digits or not.
    if (mobile.length() != 10) {
      activity.showError("Enter a valid 10-digit mobile number");
    } else if (password.length() < 6) {
      activity.showError("Password must be at least 6 characters");
    } else {
      // The role is read at click time, so it follows the latest radio selection recorded on the
      // activity.
      boolean isProfessional = activity.isProfessional;
      ProgressBar progressBar = this.progressBar;
      Button submitButton = this.submitButton;
      if (isProfessional) {
        String name = kotlin.text.StringsKt.trim((CharSequence) this.nameInput.getText().toString()).toString();
        String profession = kotlin.text.StringsKt.trim((CharSequence) this.professionInput.getText().toString()).toString();
        // isBlank also rejects whitespace, though the value is already trimmed.
        if (StringsKt.isBlank(name)) {
          activity.showError("Enter your full name");
        } else if (StringsKt.isBlank(profession)) {
          activity.showError("Enter your profession / category");
        } else {
          kotlin.jvm.internal.Intrinsics.checkNotNull(progressBar);
          com.ixnenia.vendor.utils.ExtensionsKt.visible(progressBar);
          // Disabling the button before launch stops a second tap from starting a duplicate job
          // while the first runs.
          submitButton.setEnabled(false);
          // The validated values are passed as strings, while the optional fields are passed as
          // views.
          ProfessionalRegisterJob task = new ProfessionalRegisterJob(
              profession,
              name,
              addressInput,
              mobile,
              cityInput,
              pincodeInput,
              emailInput,
              gstInput,
              panInput,
              websiteInput,
              experienceInput,
              descriptionInput,
              password,
              this.activity,
              progressBar,
              submitButton,
              null);
          // The lifecycle scope cancels the job if the activity is destroyed.
          kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        }
      } else {
        String shopName = kotlin.text.StringsKt.trim((CharSequence) this.shopNameInput.getText().toString()).toString();
        String ownerName = kotlin.text.StringsKt.trim((CharSequence) this.ownerNameInput.getText().toString()).toString();
        // Vendors must give a shop name and an owner name; the professional-only fields are
        // ignored on this path.
        if (StringsKt.isBlank(shopName)) {
          activity.showError("Enter your shop name");
        } else if (StringsKt.isBlank(ownerName)) {
          activity.showError("Enter owner name");
        } else {
          kotlin.jvm.internal.Intrinsics.checkNotNull(progressBar);
          com.ixnenia.vendor.utils.ExtensionsKt.visible(progressBar);
          submitButton.setEnabled(false);
          // The vendor job takes fewer inputs: city, pincode, GST and referral views along with
          // the validated strings.
          VendorRegisterJob task = new VendorRegisterJob(
              shopName,
              ownerName,
              mobile,
              cityInput,
              pincodeInput,
              gstInput,
              referralInput,
              this.activity,
              password,
              progressBar,
              submitButton,
              null);
          kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        }
      }
    }
  }
}
