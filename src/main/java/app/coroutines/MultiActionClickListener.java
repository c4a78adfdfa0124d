/*
 * Handles three click actions selected by mode. Modes 0 and 1 toggle the profile fragment's edit
 * mode for a professional or a vendor profile: entering it copies the current profile into the
 * form's EditTexts and the fragment's coordinates, hides statusText, shows progress and relabels
 * the toggle, while leaving it swaps the visibility back. Mode 2 validates login input and, if it
 * passes, shows progress, disables the button and launches the login request in the activity's
 * lifecycle scope. The two constructors put different objects in the same fields, so each field's
 * real type depends on mode.
 */
package app.coroutines;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.designkaro.biz.R;
import com.ixnenia.vendor.data.models.ProfessionalProfile;
import com.ixnenia.vendor.data.models.VendorProfile;
import com.ixnenia.vendor.ui.auth.LoginActivity;
import com.ixnenia.vendor.ui.profile.ProfileFragment;


public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * ProfileFragment in modes 0 and 1; the login identifier EditText in mode 2.
     */
    public final Object owner;

    /**
     * Hidden while editing in modes 0 and 1; the password EditText in mode 2.
     */
    public final TextView statusText;

    /**
     * The toggle label in modes 0 and 1; the LoginActivity in mode 2.
     */
    public final KeyEvent.Callback context;

    /**
     * Shown while editing in modes 0 and 1; the progress bar in mode 2.
     */
    public final View progress;

    /**
     * Root view searched for the form fields in modes 0 and 1; the login button in mode 2.
     */
    public final View button;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                TextView textView2 = (TextView) this.context;
                // The flag is flipped first, so the branch below sees the new state: true means
                // the form was just opened.
                profileFragment.editModeActive = !profileFragment.editModeActive;
                if (profileFragment.editModeActive) {
                    ProfessionalProfile professionalProfile = profileFragment.getEditingProfessionalProfile();
                    // With no profile the form keeps its previous contents, but visibility and the
                    // label still switch.
                    if (professionalProfile != null) {
                        ((EditText) this.button.findViewById(R.id.etFullName)).setText(professionalProfile.getFullName());
                        ((EditText) this.button.findViewById(R.id.etCompanyName)).setText(professionalProfile.getCompanyName() != null ? professionalProfile.getCompanyName() : "");
                        ((EditText) this.button.findViewById(R.id.etCategory)).setText(professionalProfile.getCategory());
                        ((EditText) this.button.findViewById(R.id.etSpecialization)).setText(professionalProfile.getSpecialization() != null ? professionalProfile.getSpecialization() : "");
                        ((EditText) this.button.findViewById(R.id.etExperience)).setText(String.valueOf(professionalProfile.getExperienceYears()));
                        ((EditText) this.button.findViewById(R.id.etTeamSize)).setText(professionalProfile.getTeamSize() != null ? String.valueOf(professionalProfile.getTeamSize().intValue()) : "");
                        ((EditText) this.button.findViewById(R.id.etEmail)).setText(professionalProfile.getEmail() != null ? professionalProfile.getEmail() : "");
                        ((EditText) this.button.findViewById(R.id.etGstNo)).setText(professionalProfile.getGstNo() != null ? professionalProfile.getGstNo() : "");
                        ((EditText) this.button.findViewById(R.id.etCity)).setText(professionalProfile.getCity() != null ? professionalProfile.getCity() : "");
                        ((EditText) this.button.findViewById(R.id.etAddress)).setText(professionalProfile.getAddress() != null ? professionalProfile.getAddress() : "");
                        ((EditText) this.button.findViewById(R.id.etBio)).setText(professionalProfile.getBio() != null ? professionalProfile.getBio() : "");
                        // Seeds the fragment's coordinates from the profile; either may be null.
                        profileFragment.latitude = professionalProfile.getLatitude();
                        profileFragment.longitude = professionalProfile.getLongitude();
                    }
                    // statusText is hidden and progress shown while editing; the path below
                    // reverses both.
                    com.ixnenia.vendor.utils.ExtensionsKt.gone(this.statusText);
                    com.ixnenia.vendor.utils.ExtensionsKt.visible(this.progress);
                    textView2.setText("✕ Cancel");
                    return;
                }
                // Reached when the flag was just cleared; typed field contents are left as they
                // are.
                com.ixnenia.vendor.utils.ExtensionsKt.visible(this.statusText);
                com.ixnenia.vendor.utils.ExtensionsKt.gone(this.progress);
                textView2.setText("✎ Edit profile");
                return;
            case 1:
                ProfileFragment profileFragment2 = (ProfileFragment) this.owner;
                TextView textView3 = (TextView) this.context;
                // Same toggle as mode 0, but filled from the vendor profile into the vendor field
                // ids.
                profileFragment2.editModeActive = !profileFragment2.editModeActive;
                if (profileFragment2.editModeActive) {
                    VendorProfile vendorProfile = profileFragment2.getEditingVendorProfile();
                    if (vendorProfile != null) {
                        ((EditText) this.button.findViewById(R.id.etVendorShopName)).setText(vendorProfile.getShopName());
                        ((EditText) this.button.findViewById(R.id.etVendorOwnerName)).setText(vendorProfile.getOwnerName());
                        ((EditText) this.button.findViewById(R.id.etVendorEmail)).setText(vendorProfile.getEmail() != null ? vendorProfile.getEmail() : "");
                        ((EditText) this.button.findViewById(R.id.etVendorGstNo)).setText(vendorProfile.getGstNo() != null ? vendorProfile.getGstNo() : "");
                        ((EditText) this.button.findViewById(R.id.etVendorAddress)).setText(vendorProfile.getAddress() != null ? vendorProfile.getAddress() : "");
                        ((EditText) this.button.findViewById(R.id.etVendorDescription)).setText(vendorProfile.getDescription() != null ? vendorProfile.getDescription() : "");
                        // Null coordinates are kept as null, and the location status line below
                        // shows the set-location prompt when either one is null.
                        profileFragment2.latitude = vendorProfile.getLatitude();
                        profileFragment2.longitude = vendorProfile.getLongitude();
                        ((TextView) this.button.findViewById(R.id.tvVendorLocationStatus)).setText((vendorProfile.getLatitude() == null || vendorProfile.getLongitude() == null) ? "Set your location so customers can find your shop on the map." : "📍 Location already set — tap above to update it.");
                    }
                    com.ixnenia.vendor.utils.ExtensionsKt.gone(this.statusText);
                    com.ixnenia.vendor.utils.ExtensionsKt.visible(this.progress);
                    textView3.setText("✕ Cancel");
                    return;
                }
                com.ixnenia.vendor.utils.ExtensionsKt.visible(this.statusText);
                com.ixnenia.vendor.utils.ExtensionsKt.gone(this.progress);
                textView3.setText("✎ Edit profile");
                return;
            default:
                EditText editText = (EditText) this.owner;
                Button button = (Button) this.button;
                LoginActivity loginActivity = (LoginActivity) this.context;
                EditText editText2 = (EditText) this.statusText;
                ProgressBar progressBar = (ProgressBar) this.progress;
                // The identifier is trimmed; the password is used exactly as typed.
                String text = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                String obj = editText2.getText().toString();
                // Checks run in order and stop at the first failure; the blank-identifier message
                // appends " or email" only for professional logins.
                if (kotlin.text.StringsKt.isBlank(text)) {
                    Toast.makeText(loginActivity, "Enter your mobile number".concat(loginActivity.isProfessional ? " or email" : ""), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!loginActivity.isProfessional && text.length() != 10) {
                    Toast.makeText(loginActivity, "Enter a valid 10-digit mobile number", Toast.LENGTH_SHORT).show();
                    return;
                } else if (kotlin.text.StringsKt.isBlank(obj)) {
                    Toast.makeText(loginActivity, "Enter your password", Toast.LENGTH_SHORT).show();
                    return;
                }
                com.ixnenia.vendor.utils.ExtensionsKt.visible(progressBar);
                // Disabling the button before launch means further taps are ignored until
                // something re-enables it.
                button.setEnabled(false);
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorRequestTask(loginActivity, text, obj, progressBar, button, null));
                return;
        }
    }

    /**
     * Argument order differs from field order: the second argument becomes statusText, the third
     * progress, the fourth the toggle label and the fifth the form root.
     */
    public MultiActionClickListener(ProfileFragment profileFragment, TextView textView, View view, TextView textView2, View view2, int mode) {
        this.mode = mode;
        this.owner = profileFragment;
        this.statusText = textView;
        this.progress = view;
        this.context = textView2;
        this.button = view2;
    }

    /**
     * Fixes mode 2; the fields here hold login views and the activity instead of profile-form
     * objects.
     */
    public MultiActionClickListener(EditText editText, EditText editText2, LoginActivity loginActivity, ProgressBar progressBar, Button button) {
        this.mode = 2;
        this.owner = editText;
        this.statusText = editText2;
        this.context = loginActivity;
        this.progress = progressBar;
        this.button = button;
    }
}
