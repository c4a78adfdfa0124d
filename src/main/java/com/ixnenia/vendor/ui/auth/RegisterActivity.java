/*
 * Builds the registration form, which has separate vendor and professional field groups plus
 * shared contact, address and password fields. A role listener receives both groups and the
 * register button. A location listener receives its button and the status text. A submit listener
 * receives every input, the progress bar and the button. The public location and role fields and
 * showError can be reached by these listeners, because each one holds this activity.
 */
package com.ixnenia.vendor.ui.auth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.employee.identity.MultiClickListener;

import app.location.LocationHelper;

import textinput.ActivityActionListener;

import com.designkaro.biz.R;

import app.ui.insets.BaseActivity;

import app.ui.listeners.RoleSelectionListener;
import app.ui.listeners.RegisterSubmitListener;

public final class RegisterActivity extends BaseActivity {

    /**
     * These are nullable wrappers, so null can stand for no location, and isLocationSet is a
     * separate flag. None of these fields is assigned in this class.
     */
    public Double latitude;
    public Double longitude;
    public boolean isLocationSet;
    public boolean isProfessional;

    public LocationHelper locationHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        TextView tvPolicyCentre = findViewById(R.id.tvPolicyCentre);
        tvPolicyCentre.setOnClickListener(new ActivityActionListener(6, this));

        // Created in onCreate, so it is null until then. The activity is passed as both
        // constructor arguments.
        locationHelper = new LocationHelper(this, this);

        final RadioGroup rgRole = findViewById(R.id.rgRole);
        final LinearLayout llVendorFields = findViewById(R.id.llVendorFields);
        final LinearLayout llProfessionalFields = findViewById(R.id.llProfessionalFields);

        final EditText etShopName = findViewById(R.id.etShopName);
        final EditText etOwnerName = findViewById(R.id.etOwnerName);
        final EditText etDescription = findViewById(R.id.etDescription);

        final EditText etFullName = findViewById(R.id.etFullName);
        final EditText etCategory = findViewById(R.id.etCategory);
        final EditText etCompanyName = findViewById(R.id.etCompanyName);
        final EditText etExperienceYears = findViewById(R.id.etExperienceYears);
        final EditText etTeamSize = findViewById(R.id.etTeamSize);
        final EditText etSpecialization = findViewById(R.id.etSpecialization);
        final EditText etCity = findViewById(R.id.etCity);
        final EditText etBio = findViewById(R.id.etBio);

        final EditText etMobile = findViewById(R.id.etMobile);
        final EditText etEmail = findViewById(R.id.etEmail);
        final EditText etGst = findViewById(R.id.etGst);
        final EditText etAddress = findViewById(R.id.etAddress);

        final EditText etPassword = findViewById(R.id.etPassword);
        final Button btnRegister = findViewById(R.id.btnRegister);
        final ProgressBar progress = findViewById(R.id.progress);
        final Button btnUseLocation = findViewById(R.id.btnUseLocation);
        final TextView tvLocationStatus = findViewById(R.id.tvLocationStatus);

        rgRole.setOnCheckedChangeListener(new RoleSelectionListener(this, llVendorFields, llProfessionalFields, btnRegister));

        // MultiClickListener is also used by OTP verification with mode 1. Here, mode 2 gets the
        // location button and its status text.
        btnUseLocation.setOnClickListener(new MultiClickListener(btnUseLocation, tvLocationStatus, this, 2));

        // The submit listener gets all sixteen text fields, both role groups' inputs included,
        // plus this activity, the progress bar and the button.
        btnRegister.setOnClickListener(new RegisterSubmitListener(etMobile, etPassword, this, etFullName, etCategory, progress, btnRegister, etShopName, etOwnerName, etCompanyName, etEmail, etGst, etCity, etAddress, etBio, etExperienceYears, etSpecialization, etTeamSize, etDescription));
    }

    /**
     * Shows the message as a long toast. Because it is public, any code that holds this activity
     * can call it.
     */
    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
