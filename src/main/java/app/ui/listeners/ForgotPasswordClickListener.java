/*
 * Handles clicks on the forgot-password screen by the action code given at construction. Action 0
 * closes the activity. Any other code builds a UI coroutine for the activity and launches it on
 * the activity's lifecycle scope.
 */
package app.ui.listeners;

import app.coroutines.UiCoroutine;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity;


/**
 * Click listener for [ForgotPasswordActivity]: action 0 closes the screen, any other action
 * launches a coroutine on the activity's lifecycle scope.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {

  public final ForgotPasswordActivity activity;
  public final int action;

  public ForgotPasswordClickListener(ForgotPasswordActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public void onClick(View v) {
    switch (action) {
      case 0:
        {
          // Finishing pops this screen and returns to whatever started it.
          activity.finish();
          break;
        }
      default:
        {
          UiCoroutine job = new UiCoroutine(activity, null, 3);
          // The activity's lifecycle scope cancels the job when the activity is destroyed, so the
          // work does not outlive the screen.
          kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
          break;
        }
    }
  }
}
