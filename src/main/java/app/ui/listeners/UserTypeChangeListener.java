/*
 * Records the selected login role on the activity and relabels the mobile input's hint to match.
 */
package app.ui.listeners;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.auth.LoginActivity;


/** Updates the user type and the mobile/email input hint each time the user role changes. */
public final class UserTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

  public final LoginActivity activity;
  public final EditText hintInput;

  public UserTypeChangeListener(LoginActivity activity, EditText hintInput) {
    this.activity = activity;
    this.hintInput = hintInput;
  }

  public void onCheckedChanged(RadioGroup g, int id) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(g, "<unused var>");
    // Any id other than the professional button, including -1 for a cleared group, means vendor.
    boolean isProfessional = id == R.id.rbProfessional;
    activity.isProfessional = isProfessional;
    // Only professionals may sign in with an email, so the hint mentions email only for them.
    String hint = isProfessional ? "Mobile number or email" : "Mobile Number";
    this.hintInput.setHint(hint);
  }
}
