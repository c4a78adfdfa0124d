/*
 * Drives the sign-up, OTP, login and password-reset screens end to end under Robolectric against
 * the ApiStandIn server, typing into fields and tapping controls through AppTestSupport. Each test
 * builds a screen, acts on it, then waits for the next started activity, a toast text or a view
 * state, because replies come back on other threads and only reach the screens while the main
 * looper runs. The register, verify and logIn helpers chain into a full account flow. Each helper
 * reads the one-time code the server issued from standIn.otps.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.location.UserPreferences;

import com.designkaro.biz.R;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.auth.ForgotPasswordActivity;
import com.ixnenia.vendor.ui.auth.LoginActivity;
import com.ixnenia.vendor.ui.auth.OtpVerifyActivity;
import com.ixnenia.vendor.ui.auth.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    /**
     * The shared server from AppTestSupport; tests read the code it last issued for a mobile from
     * its otps map, and a resend replaces that entry.
     */
    private ApiStandIn standIn;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        // Fetching the server first also sets the base URL property before any screen builds its
        // client; the clear after it removes a session a previous test could have left.
        standIn = AppTestSupport.standIn();
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the text directly with no key events; for the OTP boxes this alone is enough to submit,
     * as verify taps no button there.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the screen starts another activity, then takes that intent off the queue so a
     * later call sees only the next start; it fails after the 15 second limit of waitUntil if
     * nothing starts.
     */
    private static Intent started(Activity activity) {
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills the register form for either role and submits it; the professional radio is checked
     * first so that role's own fields are the ones filled. Answers the intent the screen starts,
     * the OTP screen on success.
     */
    private Intent register(boolean professional, String mobile, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        if (professional) {
            ((RadioButton) register.findViewById(R.id.rbProfessional)).setChecked(true);
            type(register, R.id.etFullName, "Priya Nair");
            type(register, R.id.etCategory, "Interior designer");
        } else {
            type(register, R.id.etShopName, "Patel Hardware");
            type(register, R.id.etOwnerName, "Mahesh Patel");
        }
        type(register, R.id.etMobile, mobile);
        type(register, R.id.etPassword, password);
        AppTestSupport.tap(register.findViewById(R.id.btnRegister));
        return started(register);
    }

    /**
     * Opens the OTP screen from the register intent and enters the code one digit per box; filling
     * the sixth box sends it. A confirming dialog follows, and its positive button must lead to
     * the login screen.
     */
    private void verify(Intent otpScreen, String mobile) {
        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class, otpScreen).setup().get();
        String code = standIn.otps.get(mobile);
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        // substring(i, i + 1) takes digit i, e.g. code 482913 puts 4 in otp1 and 3 in otp6.
        for (int i = 0; i < 6; i++) type(otp, boxes[i], code.substring(i, i + 1));
        // The dialog exists only after the reply, so the wait needs it both created and showing
        // before its button is tapped.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), started(otp).getComponent().getClassName());
    }

    private Intent logIn(boolean professional, String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (professional) ((RadioButton) login.findViewById(R.id.rbProfessional)).setChecked(true);
        type(login, R.id.etMobile, id);
        type(login, R.id.etPassword, password);
        AppTestSupport.tap(login.findViewById(R.id.btnLogin));
        return started(login);
    }

    /**
     * Reads the stored session flag through the app's own suspend call, run to its end by
     * runBlocking; the Object it returns is cast to Boolean.
     */
    private boolean loggedIn() {
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        return (Boolean) AppTestSupport.runBlocking((scope, continuation) -> prefs.isLoggedIn(continuation));
    }

    @Test
    public void vendorSignsUpVerifiesTheOtpAndLogsIn() {
        Intent otpScreen = register(false, "9876500001", "secret1");
        assertEquals(OtpVerifyActivity.class.getName(), otpScreen.getComponent().getClassName());
        // The OTP screen is started with userType "vendor" for this role.
        assertEquals("vendor", otpScreen.getStringExtra("userType"));
        verify(otpScreen, "9876500001");
        assertEquals(MainActivity.class.getName(), logIn(false, "9876500001", "secret1").getComponent().getClassName());
        // A stored session is required, not just the switch to MainActivity.
        assertTrue(loggedIn());
    }

    @Test
    public void aVendorWhoLeftTheOtpScreenRegistersAgainWithTheShopLocationAndVerifies() {
        // This registration's OTP screen is never opened, so the number stays unverified and a
        // second registration with it is expected to pass.
        register(false, "9876500005", "secret1");
        // Fixes the device position; the location button on the next screen reads it once fine
        // location permission is granted.
        stubs.ShadowLocationServices.place(19.0760, 72.8777, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppTestSupport.tap(again.findViewById(R.id.btnUseLocation));
        TextView status = again.findViewById(R.id.tvLocationStatus);
        // The status text changing is the signal that the position was captured.
        AppTestSupport.waitUntil(() -> status.getText().toString().startsWith("📍 Location captured"));
        type(again, R.id.etShopName, "Patel Hardware");
        type(again, R.id.etOwnerName, "Mahesh Patel");
        type(again, R.id.etMobile, "9876500005");
        type(again, R.id.etPassword, "secret1");
        AppTestSupport.tap(again.findViewById(R.id.btnRegister));
        verify(started(again), "9876500005");
        // Logs in straight to the server to read the stored account, proving the second
        // registration carried the captured latitude to within 1e-6.
        JsonObject account = AppTestSupport.call("POST", "auth/login", null, "{\"mobile\":\"9876500005\",\"password\":\"secret1\"}").getAsJsonObject("data");
        assertEquals(19.0760, account.get("latitude").getAsDouble(), 1e-6);
        // Once verified, the number is taken: the register screen shows the server's message.
        RegisterActivity third = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(third, R.id.etShopName, "Other");
        type(third, R.id.etOwnerName, "Other");
        type(third, R.id.etMobile, "9876500005");
        type(third, R.id.etPassword, "secret1");
        AppTestSupport.tap(third.findViewById(R.id.btnRegister));
        AppTestSupport.waitUntil(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void professionalResetsThePasswordAndLogsInWithTheNewOne() {
        verify(register(true, "9876500002", "oldpass1"), "9876500002");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class).putExtra("userType", "professional")).setup().get();
        // An unknown number must first be refused with a toast.
        type(forgot, R.id.etIdentifier, "9876599999");
        AppTestSupport.tap(forgot.findViewById(R.id.btnSendOtp));
        AppTestSupport.waitUntil(() -> "No account with this mobile number or email".equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.etIdentifier, "9876500002");
        AppTestSupport.tap(forgot.findViewById(R.id.btnSendOtp));
        // The second step, with code and new password fields, shows only after the server accepts
        // the number.
        AppTestSupport.waitUntil(() -> forgot.findViewById(R.id.llStep2).getVisibility() == View.VISIBLE);
        // Keeps the first code; after the resend it must fail, which the Invalid OTP toast below
        // checks.
        String replaced = standIn.otps.get("9876500002");
        AppTestSupport.tap(forgot.findViewById(R.id.tvResendOtp));
        // Waits on the server's map, not the screen, until the resend has replaced the code.
        AppTestSupport.waitUntil(() -> !replaced.equals(standIn.otps.get("9876500002")));
        type(forgot, R.id.etOtp, replaced);
        type(forgot, R.id.etNewPassword, "newpass1");
        AppTestSupport.tap(forgot.findViewById(R.id.btnResetPassword));
        AppTestSupport.waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // The current code is read again here, since the resend changed it.
        type(forgot, R.id.etOtp, standIn.otps.get("9876500002"));
        AppTestSupport.tap(forgot.findViewById(R.id.btnResetPassword));
        // A finished reset closes the screen; the login after it uses the new password.
        AppTestSupport.waitUntil(forgot::isFinishing);
        assertEquals(MainActivity.class.getName(), logIn(true, "9876500002", "newpass1").getComponent().getClassName());
    }

    @Test
    public void theRoleChoiceLabelsTheSubmitButton() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView submit = register.findViewById(R.id.btnRegister);
        // Real taps on the radios, not setChecked, so the labels follow a person's choice.
        AppTestSupport.tap(register.findViewById(R.id.rbProfessional));
        assertEquals("Submit for Approval", submit.getText().toString());
        AppTestSupport.tap(register.findViewById(R.id.rbVendor));
        assertEquals("Register", submit.getText().toString());
        assertTrue(register.findViewById(R.id.etShopName).isShown());
    }

    @Test
    public void registerRejectsAShortMobileNumberBeforeAnyRequest() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etShopName, "Shop");
        type(register, R.id.etOwnerName, "Owner");
        type(register, R.id.etMobile, "98765");
        type(register, R.id.etPassword, "secret1");
        AppTestSupport.tap(register.findViewById(R.id.btnRegister));
        // Asserted right after the tap with no wait, so the 10-digit check must run on the main
        // thread before any request.
        assertEquals("Enter a valid 10-digit mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenAndStoresNoSession() {
        verify(register(false, "9876500003", "secret1"), "9876500003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etMobile, "9876500003");
        type(login, R.id.etPassword, "wrong-1");
        AppTestSupport.tap(login.findViewById(R.id.btnLogin));
        // The checks below run only once the login button reports enabled.
        AppTestSupport.waitUntil(() -> login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertTrue(!loggedIn());
    }

    @Test
    public void loginRefusesAnEmptyOrNineDigitMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPassword, "secret1");
        AppTestSupport.tap(login.findViewById(R.id.btnLogin));
        // An empty mobile has its own message, ahead of the length rule.
        assertEquals("Enter your mobile number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etMobile, "987650000");
        AppTestSupport.tap(login.findViewById(R.id.btnLogin));
        // Nine digits, 987650000, fail the 10-digit rule.
        assertEquals("Enter a valid 10-digit mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpIsRefusedWithTheAppsMessage() {
        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class, register(false, "9876500004", "secret1")).setup().get();
        // If the real code starts with 1 the test enters 222222, otherwise 111111, so the first
        // digit always differs and the code is always wrong.
        String wrong = standIn.otps.get("9876500004").startsWith("1") ? "222222" : "111111";
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) type(otp, boxes[i], wrong.substring(i, i + 1));
        AppTestSupport.waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
    }
}
