/*
 * Builds the login screen and hands its views to listener objects. A role change listener also
 * gets the mobile field. The login listener gets the mobile and password fields, the progress bar
 * and the button. One navigation listener class serves three links.
 */
package com.ixnenia.vendor.ui.auth;

import app.coroutines.MultiActionClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.designkaro.biz.R;

import app.ui.insets.BaseActivity;

import app.ui.listeners.LoginNavigationListener;
import app.ui.listeners.UserTypeChangeListener;

public final class LoginActivity extends BaseActivity {

    /**
     * Public and never set in this class, so it stays false unless a listener that holds this
     * activity changes it.
     */
    public boolean isProfessional;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView tvPolicyCentre = findViewById(R.id.tvPolicyCentre);
        // LoginNavigationListener is reused for the policy, register and forgot-password links,
        // which are told apart by 0, 1 and 2.
        tvPolicyCentre.setOnClickListener(new LoginNavigationListener(this, 0));

        final RadioGroup rgRole = findViewById(R.id.rgRole);
        final EditText etMobile = findViewById(R.id.etMobile);
        final EditText etPassword = findViewById(R.id.etPassword);
        final Button btnLogin = findViewById(R.id.btnLogin);
        final TextView tvRegister = findViewById(R.id.tvRegister);
        final TextView tvForgotPassword = findViewById(R.id.tvForgotPassword);
        final ProgressBar progress = findViewById(R.id.progress);

        rgRole.setOnCheckedChangeListener(new UserTypeChangeListener(this, etMobile));
        btnLogin.setOnClickListener(new MultiActionClickListener(etMobile, etPassword, this, progress, btnLogin));

        tvRegister.setOnClickListener(new LoginNavigationListener(this, 1));

        tvForgotPassword.setOnClickListener(new LoginNavigationListener(this, 2));
    }

}
