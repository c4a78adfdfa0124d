/*
 * Drives the employee identity screen under Robolectric against the API that AppTestSupport.call
 * reaches. Each test signs in a new account, hires one employee through the team API, and opens
 * the screen for that employee id. Gallery picks are simulated by registering a content Uri whose
 * bytes are the file name, then answering the screen's picker request, so a saved file can later
 * be compared with that name. The tests cover photo and Aadhaar upload followed by a reopen that
 * shows the saved images, the Aadhaar number and side checks, and a shared experience-certificate
 * PDF.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.tools.EmployeeIdentityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * Shared across the tests in the class, so each setUp signs in with a new mobile number; the
     * first test uses "9320000001".
     */
    private static int nextMobile;
    /**
     * Id returned by the latest hire, which open() passes to the screen; a test that hires again
     * replaces the employee that setUp created.
     */
    private int employeeId;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        // The counter is pre-incremented before formatting, so the first suffix is 01, and the
        // vendor team route is used here.
        hire(AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "93200000" + String.format("%02d", ++nextMobile)), "/api/vendor/portal/team/employees");
    }

    private void hire(String token, String route) {
        // Takes data.employeeId from the hire response; only that id is kept, and the name sent
        // here is passed again separately by open().
        employeeId = AppTestSupport.call("POST", route, token,
                "{\"fullName\":\"Suresh Kumar\",\"designation\":\"Carpenter\",\"joiningDate\":\"2024-04-01\",\"salaryType\":\"Monthly\",\"baseSalary\":18000}")
                .getAsJsonObject("data").get("employeeId").getAsInt();
    }

    private EmployeeIdentityActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeIdentityActivity.class)
                .putExtra("employee_id", employeeId).putExtra("employee_name", "Suresh Kumar");
        // setup() takes the activity through create, start and resume, so its views and any
        // startup work are live when it is returned.
        return Robolectric.buildActivity(EmployeeIdentityActivity.class, intent).setup().get();
    }

    private static void pick(EmployeeIdentityActivity identity, int button, String name) {
        Uri picture = Uri.parse("content://gallery/" + name);
        // The stream's bytes are the UTF-8 name itself, such as "front.jpg", which lets
        // uploadAndReopen compare a saved file's content with what was picked.
        shadowOf(identity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        AppTestSupport.tap(identity.findViewById(button));
        // Tapping the button must start an activity for result; that request is answered with
        // RESULT_OK carrying the registered Uri, as a gallery app would.
        Intent picker = shadowOf(identity).getNextStartedActivityForResult().intent;
        shadowOf(identity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void thePhotoAndBothAadhaarSidesAreUploadedAndShownAgain() {
        uploadAndReopen();
    }

    @Test
    public void aProfessionalUploadsTheirEmployeesIdentityToo() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        // Uses the same counter value as setUp but a different prefix, so the number differs from
        // the vendor's; the new hire replaces employeeId for the screen opened next.
        hire(AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "93210000" + String.format("%02d", nextMobile)), "/api/professional/portal/team/employees");
        uploadAndReopen();
    }

    private void uploadAndReopen() {
        EmployeeIdentityActivity identity = open();
        pick(identity, R.id.btnSelectEmployeePhoto, "face.jpg");
        AppTestSupport.tap(identity.findViewById(R.id.btnUploadEmployeePhoto));
        // The photo upload must be confirmed before the Aadhaar steps, and waitUntil returns only
        // once the success toast is the latest one.
        AppTestSupport.waitUntil(() -> "Photo uploaded".equals(ShadowToast.getTextOfLatestToast()));
        pick(identity, R.id.btnSelectAadhaarFront, "front.jpg");
        pick(identity, R.id.btnSelectAadhaarBack, "back.jpg");
        ((EditText) identity.findViewById(R.id.etAadhaarNumber)).setText("123456789012");
        AppTestSupport.tap(identity.findViewById(R.id.btnUploadAadhaar));
        AppTestSupport.waitUntil(() -> "Aadhaar documents saved.".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen for the same employee loads what was saved; the saved-images block
        // turning visible shows that load has finished.
        EmployeeIdentityActivity reopened = open();
        AppTestSupport.waitUntil(() -> reopened.findViewById(R.id.llSavedAadhaarImages).getVisibility() == View.VISIBLE);
        // Without draining the queue, the next getNextStartedActivity call would return an earlier
        // picker intent instead of the viewer started by the tap below.
        while (shadowOf(reopened).getNextStartedActivity() != null) {
            // the gallery pickers opened above
        }
        AppTestSupport.tap(reopened.findViewById(R.id.flSavedAadhaarFront));
        Intent viewer = shadowOf(reopened).getNextStartedActivity();
        assertTrue(viewer.getBooleanExtra("viewOnly", false));
        try {
            // The viewer gets a local file path whose bytes must equal those registered for the
            // front pick, so the front side, not the back, was stored and fetched.
            assertEquals("front.jpg", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(viewer.getStringExtra("imageFile"))), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anElevenDigitAadhaarOrAMissingSideIsRefused() {
        EmployeeIdentityActivity identity = open();
        pick(identity, R.id.btnSelectAadhaarFront, "front.jpg");
        ((EditText) identity.findViewById(R.id.etAadhaarNumber)).setText("123456789012");
        AppTestSupport.tap(identity.findViewById(R.id.btnUploadAadhaar));
        AppTestSupport.waitUntil(() -> "Enter 12 digits and choose both Aadhaar photos.".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first refusal so that the next wait passes only on a new toast from the
        // second attempt.
        ShadowToast.reset();
        // Both sides are now chosen but the number has 11 digits, so the refusal below can come
        // only from the length rule.
        pick(identity, R.id.btnSelectAadhaarBack, "back.jpg");
        ((EditText) identity.findViewById(R.id.etAadhaarNumber)).setText("12345678901");
        AppTestSupport.tap(identity.findViewById(R.id.btnUploadAadhaar));
        AppTestSupport.waitUntil(() -> "Enter 12 digits and choose both Aadhaar photos.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCertificateIsAPdfWithTheEmployeesNameShared() throws Exception {
        EmployeeIdentityActivity identity = open();
        AppTestSupport.tap(identity.findViewById(R.id.btnGenerateExperienceCertificate));
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTestSupport.tap(confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // peek waits for the started activity without consuming it, leaving it for the next line
        // to take.
        AppTestSupport.waitUntil(() -> shadowOf(identity).peekNextStartedActivity() != null);
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(identity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's last segment names the file under the cache directory's documents
        // folder, which is where the screen wrote it.
        File file = new File(new File(identity.getCacheDir(), "documents"), pdf.getLastPathSegment());
        // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without loss and
        // both the %PDF header and the plain-text name can be searched.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Suresh Kumar"));
    }
}
