/*
 * Handles taps on the profile screen's buttons, with type picking the action. The actions open
 * another screen, launch the image picker, confirm logout or navigate within the nav graph. Every
 * branch works through the owning fragment, so it must be attached: requireContext and
 * findNavController throw otherwise.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.profile.ProfileFragment;
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity;
import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;
import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;
import com.ixnenia.vendor.ui.tools.TeamManagementActivity;






public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Values: 0 opens the public QR profile, 1 the photo picker, 2 the logout confirmation, 3 team
     * management, 4 quotations and 5 reports. Any other value navigates to businessFragment.
     */
    public final int type;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment profileFragment, int type) {
        this.type = type;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                androidx.fragment.app.Fragment host = this.fragment;
                Context context = host.requireContext();
                host.startActivity(new Intent(context, PublicQrProfileActivity.class));
                return;
            }
            case 1: {
                // pickImageLauncher must be assigned on the fragment before a tap arrives. While
                // it is null, a Kotlin UninitializedPropertyAccessException is raised, and the
                // throw null after it is never reached.
                androidx.activity.result.ActivityResultLauncher launcher = this.fragment.pickImageLauncher;
                if (launcher != null) {
                    launcher.launch("image/*");
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoPickerLauncher");
                    throw null;
                }
            }
            case 2: {
                androidx.fragment.app.Fragment host = this.fragment;
                Context context = host.requireContext();
                // The dialog only asks for confirmation. The positive button hands off to
                // DialogClickListener type 0, which starts the logout coroutine. Cancel has no
                // listener and just dismisses the dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout? All saved data will be cleared from this device.");
                DialogClickListener listener = new DialogClickListener(0, host);
                builder.setPositiveButton("Logout", listener);
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            }
            case 3: {
                androidx.fragment.app.Fragment host = this.fragment;
                Context context = host.requireContext();
                host.startActivity(new Intent(context, TeamManagementActivity.class));
                return;
            }
            case 4: {
                androidx.fragment.app.Fragment host = this.fragment;
                Context context = host.requireContext();
                host.startActivity(new Intent(context, QuotationGeneratorActivity.class));
                return;
            }
            case 5: {
                androidx.fragment.app.Fragment host = this.fragment;
                Context context = host.requireContext();
                host.startActivity(new Intent(context, ReportGeneratorActivity.class));
                return;
            }
            default:
                // Goes through the fragment's NavController, so the fragment must sit under a
                // NavHostFragment or the lookup throws.
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.businessFragment, null);
                return;
        }
    }
}
