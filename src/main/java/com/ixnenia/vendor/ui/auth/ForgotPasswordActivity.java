/*
 * Sets up the reset screen. It reads userType from the launching intent, falling back to
 * "professional", shows the toolbar with an up arrow, and finds the step views and inputs. Each
 * button or link gets a listener object that receives this activity, so the public identifier and
 * userType fields are within the listener's reach.
 */
package com.ixnenia.vendor.ui.auth;

import app.coroutines.EnquiryResetClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.insets.BaseActivity;

import app.ui.listeners.ForgotPasswordClickListener;
import app.ui.listeners.SendOtpClickListener;

import com.designkaro.biz.R;

import androidx.appcompat.app.ActionBar;

/** SMS OTP password reset (Step 1: identifier, Step 2: OTP + new password). */
public final class ForgotPasswordActivity extends BaseActivity {


    /**
     * Starts empty, and nothing in this class assigns it later.
     */
    public String identifier = "";
    public String userType = "professional";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // getStringExtra returns null when the extra is absent, and the next check replaces that
        // null with the default.
        userType = getIntent().getStringExtra("userType");
        if (userType == null) {
            userType = "professional";
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Forgot Password (SMS OTP)");
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        // ForgotPasswordClickListener is shared with the resend link, and the integer, 0 here and
        // 1 there, selects its action.
        toolbar.setNavigationOnClickListener(new ForgotPasswordClickListener(this, 0));

        final TextView tvStepInfo = findViewById(R.id.tvStepInfo);
        final View llStep1 = findViewById(R.id.llStep1);
        final View llStep2 = findViewById(R.id.llStep2);
        final EditText etIdentifier = findViewById(R.id.etIdentifier);
        final EditText etOtp = findViewById(R.id.etOtp);
        final EditText etNewPassword = findViewById(R.id.etNewPassword);
        final ProgressBar progress = findViewById(R.id.progress);

        etIdentifier.setHint("Registered mobile number or email");

        final Button btnSendOtp = findViewById(R.id.btnSendOtp);
        // The send listener is handed the identifier field, the progress bar, both step containers
        // and the info text.
        btnSendOtp.setOnClickListener(new SendOtpClickListener(this, etIdentifier, progress, llStep1, llStep2, tvStepInfo));

        Button btnReset = findViewById(R.id.btnResetPassword);
        // The reset listener gets the OTP and new password fields, this activity and the progress
        // bar, with mode 1.
        btnReset.setOnClickListener(new EnquiryResetClickListener(etOtp, etNewPassword, this, progress, 1));

        TextView tvResendOtp = findViewById(R.id.tvResendOtp);
        tvResendOtp.setOnClickListener(new ForgotPasswordClickListener(this, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Closing the activity and returning true tells the support library that the up navigation
        // was handled.
        finish();
        return true;
    }

}
