/*
 * Collects a six-digit OTP from six single-box inputs and submits it. onCreate reads mobile and
 * userType from the intent with fallbacks, shows an info message, and gives each box an
 * OtpTextWatcher that knows the box's position. verifyOtp joins the boxes and rejects anything
 * that is not six characters long. Otherwise it shows progress, disables the button and launches
 * VendorAsyncTask in the lifecycle scope.
 */
package com.ixnenia.vendor.ui.auth;

import app.coroutines.VendorAsyncTask;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.employee.identity.MultiClickListener;

import textinput.ActivityActionListener;

import com.designkaro.biz.R;


import java.util.Iterator;
import java.util.List;

import app.ui.insets.BaseActivity;

import app.ui.listeners.ItemMapper;
import app.ui.listeners.OtpTextWatcher;


public final class OtpVerifyActivity extends BaseActivity {

    public String mobile;
    public String userType = "professional";
    /**
     * Holds the six boxes in screen order, otp1 to otp6. It is set in onCreate, so verifyOtp must
     * not run before that.
     */
    public List otpBoxes;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);

        mobile = getIntent().getStringExtra("mobile");
        if (mobile == null) {
            mobile = "";
        }

        userType = getIntent().getStringExtra("userType");
        if (userType == null) {
            userType = "professional";
        }

        String infoMessage = getIntent().getStringExtra("infoMessage");

        TextView tvInfo = findViewById(R.id.tvInfo);
        ProgressBar progress = findViewById(R.id.progress);
        Button verifyBtn = findViewById(R.id.btnVerify);
        TextView resendTv = findViewById(R.id.tvResend);

        EditText[] boxes = new EditText[6];
        boxes[0] = findViewById(R.id.otp1);
        boxes[1] = findViewById(R.id.otp2);
        boxes[2] = findViewById(R.id.otp3);
        boxes[3] = findViewById(R.id.otp4);
        boxes[4] = findViewById(R.id.otp5);
        boxes[5] = findViewById(R.id.otp6);
        otpBoxes = kotlin.collections.CollectionsKt.listOf(boxes);

        if (infoMessage == null) {
            infoMessage = "Enter the OTP sent to verify your account.";
        }
        tvInfo.setText(infoMessage);

        int index = 0;
        Iterator iterator = otpBoxes.iterator();
        while (iterator.hasNext()) {
            EditText box = (EditText) iterator.next();
            // current is the box's position before the increment, so otp1 gets 0 and otp6 gets 5.
            int current = index;
            index = current + 1;

            box.addTextChangedListener(new OtpTextWatcher(current, this));
        }

        verifyBtn.setOnClickListener(new MultiClickListener(this, progress, verifyBtn, 1));

        resendTv.setOnClickListener(new ActivityActionListener(5, this));
    }

    public final void verifyOtp(final ProgressBar progress, final Button verifyBtn) {
        // The mapped text of each box is joined with no separator, prefix or postfix. A limit of
        // -1 means no truncation, so the "..." marker never appears.
        String otp = kotlin.collections.CollectionsKt.joinToString(otpBoxes, "", "", "", -1, "...", new ItemMapper(0));
        // Only an exact length of 6 passes. For example, a 5-character result shows the toast and
        // returns without touching the progress bar or the button.
        if (otp.length() != 6) {
            Toast.makeText(this, "Enter the 6-digit OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        // Showing progress and disabling the button before the launch keeps the user from
        // submitting again while the task runs.
        com.ixnenia.vendor.utils.ExtensionsKt.visible(progress);
        verifyBtn.setEnabled(false);
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VendorAsyncTask(this, otp, progress, verifyBtn, null, 5));
    }

}
