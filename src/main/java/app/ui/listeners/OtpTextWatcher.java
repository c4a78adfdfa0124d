/*
 * Watches one OTP box, identified by its index into the activity's otpBoxes list. After each text
 * change it moves focus: forward when the box gains a character, back when it is emptied. It then
 * checks that every box holds exactly one character, and if so calls verifyOtp with the screen's
 * progress bar and verify button. otpBoxes must be initialised before any text change, or an
 * exception is thrown.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;


/** Moves focus between the OTP boxes and starts verification once every box holds one character. */
public final class OtpTextWatcher implements TextWatcher {

  public final int index;
  public final OtpVerifyActivity activity;

  public OtpTextWatcher(int index, OtpVerifyActivity activity) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    int position = this.index;
    int lastIndex;
    // A single character moves focus forward, except from the last box. With 4 boxes, typing in
    // box 3 keeps focus there.
    if (s != null && s.length() == 1) {
      List otpBoxes = this.activity.otpBoxes;
      if (otpBoxes == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("otpBoxes");
        throw null;
      }

      lastIndex = CollectionsKt.getLastIndex(otpBoxes);
      if (position < lastIndex) {
        otpBoxes = this.activity.otpBoxes;
        if (otpBoxes == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("otpBoxes");
          throw null;
        }

        ((EditText) otpBoxes.get(position + 1)).requestFocus();
      }
    }

    // Clearing a box moves focus back one place; box 0 has no box before it, so it keeps focus.
    if (s != null && s.length() == 0 && position > 0) {
      List otpBoxes = this.activity.otpBoxes;
      if (otpBoxes == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("otpBoxes");
        throw null;
      }

      ((EditText) otpBoxes.get(position - 1)).requestFocus();
    }

    List otpBoxes = this.activity.otpBoxes;
    if (otpBoxes == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("otpBoxes");
      throw null;
    }
    // With an empty list the loop is skipped and verification runs immediately.
    if (!otpBoxes.isEmpty()) {
      Iterator iterator = otpBoxes.iterator();
      while (iterator.hasNext()) {
        CharSequence text = ((EditText) iterator.next()).getText();
        // The first box that is not exactly one character long stops the check, so partial input
        // never triggers verification.
        if (text == null || text.length() != 1) {
          return;
        }
      }
    }
    ProgressBar progress = (ProgressBar) this.activity.findViewById(R.id.progress);
    Button btnVerify = (Button) this.activity.findViewById(R.id.btnVerify);
    kotlin.jvm.internal.Intrinsics.checkNotNull(progress);
    kotlin.jvm.internal.Intrinsics.checkNotNull(btnVerify);
    // This runs on every change, so while all boxes stay full, each further edit calls verifyOtp
    // again.
    this.activity.verifyOtp(progress, btnVerify);
  }

  // Unused
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  // Unused
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
