/*
 * Handles two unrelated button clicks, selected by mode: mode 0 launches a status update for one
 * enquiry, and any other mode validates an OTP and new password on the forgot-password screen
 * before launching the reset task. The four object fields are reinterpreted per mode, so the
 * constructor's argument order must match the casts in onClick. Both paths launch in the
 * activity's lifecycle scope, so the coroutine is cancelled when that lifecycle is destroyed.
 */
package app.coroutines;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity;
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity;

import org.json.JSONObject;


public final class EnquiryResetClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Typed as KeyEvent.Callback so it can hold either an Activity (mode 0) or an EditText (other
     * modes), since both implement that interface.
     */
    public final KeyEvent.Callback context;

    public final Object payload;

    public final Object text;

    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PublicQrEnquiriesActivity publicQrEnquiriesActivity = (PublicQrEnquiriesActivity) this.context;
                JSONObject enquiry = (JSONObject) this.payload;
                String status = (String) this.text;
                String token = (String) this.extra;
                // optInt yields 0 when "enquiryId" is missing or not numeric.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publicQrEnquiriesActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EnquiryStatusCoroutine(publicQrEnquiriesActivity, enquiry.optInt("enquiryId"), token, status, null));
                return;
            default:
                EditText otpInput = (EditText) this.context;
                EditText passwordInput = (EditText) this.payload;
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.text;
                ProgressBar progressBar = (ProgressBar) this.extra;
                // The OTP is trimmed but the password is not, so surrounding spaces count toward
                // the password length.
                String otp = kotlin.text.StringsKt.trim((CharSequence) otpInput.getText().toString()).toString();
                String password = passwordInput.getText().toString();
                // Checks run in order and stop at the first failure; an OTP of "12345" shows only
                // the OTP message even if the password is also too short.
                if (otp.length() != 6) {
                    Toast.makeText(forgotPasswordActivity, "Enter the 6-digit OTP", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(forgotPasswordActivity, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The progress bar is shown before launch and passed to the task together with
                    // the trimmed OTP and the password.
                    com.ixnenia.vendor.utils.ExtensionsKt.visible(progressBar);
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(forgotPasswordActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorAsyncTask(forgotPasswordActivity, otp, password, progressBar, null, 4));
                    return;
                }
        }
    }

    public EnquiryResetClickListener(KeyEvent.Callback context, Object payload, Object text, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
        this.text = text;
        this.extra = extra;
    }
}
