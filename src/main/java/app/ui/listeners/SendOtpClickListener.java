/*
 * Handles the send-request click on the forgot-password screen. The trimmed input is stored on the
 * activity as its identifier. A blank value shows a toast and stops. Otherwise the progress bar is
 * shown and a request task is launched on the activity's lifecycle scope with the form, success
 * and message views.
 */
package app.ui.listeners;

import app.coroutines.VendorRequestTask;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity;


import kotlin.text.StringsKt;


/** Validates the entered contact, shows the progress bar and launches the request for [ForgotPasswordActivity]. */
public final class SendOtpClickListener implements View.OnClickListener {

  public final ForgotPasswordActivity activity;
  public final EditText mobileInput;
  public final ProgressBar progressBar;
  public final View formView;
  public final View successView;
  public final TextView messageText;

  public SendOtpClickListener(ForgotPasswordActivity activity, EditText mobileInput, ProgressBar progressBar, View formView, View successView, TextView messageText) {
    this.activity = activity;
    this.mobileInput = mobileInput;
    this.progressBar = progressBar;
    this.formView = formView;
    this.successView = successView;
    this.messageText = messageText;
  }

  public void onClick(View v) {
    String mobile = kotlin.text.StringsKt.trim((CharSequence) this.mobileInput.getText().toString()).toString();
    // The identifier is stored before validation, so even a blank entry replaces the previous
    // value.
    this.activity.identifier = mobile;
    // Input that is only whitespace trims to blank and gets the toast instead of a request.
    if (StringsKt.isBlank(mobile)) {
        Toast.makeText(this.activity, "Enter your registered mobile number or email", Toast.LENGTH_SHORT).show();
    } else {
        ProgressBar progressBar = this.progressBar;
        kotlin.jvm.internal.Intrinsics.checkNotNull(progressBar);
        // Only the progress bar is updated here; the task receives the views it needs to switch
        // afterwards.
        com.ixnenia.vendor.utils.ExtensionsKt.visible(progressBar);
        VendorRequestTask job = new VendorRequestTask(activity, formView, successView, messageText, progressBar, null);
        // The lifecycle scope cancels the task if the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
    }
  }
}
