/*
 * Routes login-screen clicks by the action code given at construction. Action 0 opens the policy
 * page in an external viewer, and action 1 opens registration. Any other code opens
 * forgot-password and tells it which role is selected.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity;
import com.ixnenia.vendor.ui.auth.LoginActivity;
import com.ixnenia.vendor.ui.auth.RegisterActivity;


/** Listener for policy links, register-navigation button and forgot-password. */
public final class LoginNavigationListener implements View.OnClickListener {

  public final LoginActivity activity;
  public final int action;

  public LoginNavigationListener(LoginActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
          // An ACTION_VIEW intent is handed to whichever app handles the URI; if none is
          // installed, startActivity throws ActivityNotFoundException.
          activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendorapp.example/policy-centre.html")));
          break;
        }
      case 1:
        {
          activity.startActivity(new Intent(activity, RegisterActivity.class));
          break;
        }
      default:
        {
          // isProfessional is read at click time, so the extra reflects the role selected at that
          // moment.
          activity.startActivity((new Intent(activity, ForgotPasswordActivity.class)).putExtra("userType", activity.isProfessional ? "professional" : "vendor"));
        }
    }

  }
}
