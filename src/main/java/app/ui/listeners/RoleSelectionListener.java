/*
 * Keeps the registration screen in step with the role radio group. Each change records the chosen
 * role on the activity, where the submit handler reads it later. It then shows the matching form
 * section, hides the other, and relabels the submit button.
 */
package app.ui.listeners;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.auth.RegisterActivity;


/** Switches between the vendor and professional form sections when the role selection changes. */
public final class RoleSelectionListener implements RadioGroup.OnCheckedChangeListener {

  public final RegisterActivity activity;
  public final LinearLayout vendorForm;
  public final LinearLayout professionalForm;
  public final Button submitButton;

  public RoleSelectionListener(RegisterActivity activity,
                               LinearLayout vendorForm,
                               LinearLayout professionalForm,
                               Button submitButton) {
    this.activity = activity;
    this.vendorForm = vendorForm;
    this.professionalForm = professionalForm;
    this.submitButton = submitButton;
  }

  public void onCheckedChanged(RadioGroup g, int id) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(g, "<unused var>");
    // Any id other than the professional button counts as vendor, including -1 when the group's
    // selection is cleared.
    boolean isProfessional = id == R.id.rbProfessional;
    this.activity.isProfessional = isProfessional;
    LinearLayout vendorForm = this.vendorForm;
    LinearLayout professionalForm = this.professionalForm;
    // Button is used through its TextView type, which is all setText needs.
    TextView button = submitButton;
    if (isProfessional) {
      // A missing form layout makes this check throw before any visibility change is applied.
      kotlin.jvm.internal.Intrinsics.checkNotNull(vendorForm);
      com.ixnenia.vendor.utils.ExtensionsKt.gone(vendorForm);
      kotlin.jvm.internal.Intrinsics.checkNotNull(professionalForm);
      com.ixnenia.vendor.utils.ExtensionsKt.visible(professionalForm);
      // Professional registrations get an approval wording; the vendor branch restores "Register".
      button.setText("Submit for Approval");
    } else {
      kotlin.jvm.internal.Intrinsics.checkNotNull(vendorForm);
      com.ixnenia.vendor.utils.ExtensionsKt.visible(vendorForm);
      kotlin.jvm.internal.Intrinsics.checkNotNull(professionalForm);
      com.ixnenia.vendor.utils.ExtensionsKt.gone(professionalForm);
      button.setText("Register");
    }

  }
}
