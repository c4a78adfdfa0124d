/*
 * Reacts to an OTP error dialog button by sending the user back to login in a new task. The
 * activity is then finished. The action code is stored but both branches behave the same.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnenia.vendor.ui.auth.LoginActivity;
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity;

/** Dialog button listener that opens the login screen in a fresh task and closes the OTP screen. */
public final class OtpErrorDialogListener implements DialogInterface.OnClickListener{

  public final OtpVerifyActivity activity;
  public final int action;

  public OtpErrorDialogListener(int action, OtpVerifyActivity activity) {
      this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Both branches are identical, so the action value does not change the outcome.
    switch (action) {
      case 0:
        {
          // NEW_TASK with CLEAR_TASK empties the current task, so login becomes its only screen
          // and Back cannot return to the OTP flow.
          activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
          activity.finish();
          break;
        }
      default:
        {
          activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
          activity.finish();
        }
    }

  }
}
