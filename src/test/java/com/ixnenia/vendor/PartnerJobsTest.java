/*
 * Drives PartnerJobsActivity for vendors and professionals. The screen is used only after its
 * empty state and job catalogue have loaded; the test then fills the post form dialog and checks
 * the result in the list, through the API, or in the accepted-workers dialog. The location test
 * grants fine location and uses the ShadowLocationServices stub so the form first gets no fix and
 * then a fix with an address.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.designkaro.biz.R;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Shared by the class so each test gets a new suffix, while each test's own prefix keeps its
     * numbers apart from the others.
     */
    private static int nextMobile;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    private PartnerJobsActivity jobsScreen() {
        PartnerJobsActivity jobs = Robolectric.buildActivity(PartnerJobsActivity.class).setup().get();
        // The empty view turning visible means the first list load finished with no jobs.
        AppTestSupport.waitUntil(() -> jobs.empty.getVisibility() == android.view.View.VISIBLE);
        // The post form offers the job catalogue, which loads beside the list.
        AppTestSupport.waitUntil(() -> !((java.util.List<?>) AppTestSupport.field(jobs, "catalog")).isEmpty());
        return jobs;
    }

    private AlertDialog postForm(PartnerJobsActivity jobs) {
        AppTestSupport.tap(jobs.findViewById(R.id.btnPostJob));
        // Runs queued main-looper work so the dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void postJob(PartnerJobsActivity jobs) {
        AlertDialog form = postForm(jobs);
        ((AutoCompleteTextView) form.findViewById(R.id.actJobTitle)).setText("Carpenter");
        ((AutoCompleteTextView) form.findViewById(R.id.actCategory)).setText("Carpentry");
        ((EditText) form.findViewById(R.id.etWage)).setText("900");
        ((EditText) form.findViewById(R.id.etWorkers)).setText("2");
        ((EditText) form.findViewById(R.id.etAddress)).setText("Plot 4, MIDC");
        ((EditText) form.findViewById(R.id.etStartDate)).setText("05/01/2027");
        // The start date is typed as day/month/year, so 05/01/2027 is stored by the API as
        // 2027-01-05.
        AppTestSupport.tap(form.getButton(AlertDialog.BUTTON_POSITIVE));
        // One card in the jobs container shows the post was saved and the list reloaded.
        AppTestSupport.waitUntil(() -> jobs.jobs.getChildCount() == 1);
    }

    @Test
    public void aVendorPostsAJobAndSeesItListed() {
        String token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "97000000" + String.format("%02d", ++nextMobile));
        postJob(jobsScreen());
        JsonObject posted = AppTestSupport.call("GET", "portal/jobs", token, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2027-01-05", posted.get("startDate").getAsString());
        assertEquals(11, posted.get("serviceId").getAsInt());
    }

    @Test
    public void aProfessionalOpensTheAcceptedWorkersOfAPost() {
        AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "97100000" + String.format("%02d", ++nextMobile));
        PartnerJobsActivity jobs = jobsScreen();
        postJob(jobs);
        ViewGroup card = (ViewGroup) jobs.jobs.getChildAt(0);
        // The card's last child is the control that opens the accepted workers.
        AppTestSupport.tap(card.getChildAt(card.getChildCount() - 1));
        // Waits for the framework AlertDialog type, which the appcompat post form is not, so the
        // older form dialog cannot satisfy the wait.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        Dialog workers = ShadowDialog.getLatestDialog();
        assertEquals(2, ((LinearLayout) workers.findViewById(R.id.llAcceptedWorkers)).getChildCount());
        AppTestSupport.tap(workers.findViewById(R.id.btnCloseAcceptedWorkers));
        // The close button dismisses the dialog.
        assertEquals(false, workers.isShowing());
    }

    @Test
    public void useCurrentLocationWithoutAFixAsksForTheAddressByHandAndWithOneFillsIt() {
        AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "97200000" + String.format("%02d", ++nextMobile));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PartnerJobsActivity jobs = jobsScreen();
        AlertDialog form = postForm(jobs);
        AppTestSupport.tap(form.findViewById(R.id.btnUseCurrentLocation));
        // With no fix yet, the screen asks for the address to be entered by hand.
        AppTestSupport.waitUntil(() -> "Couldn't get your location. Enter the address manually.".equals(ShadowToast.getTextOfLatestToast()));
        // The stub now holds a location and an address, so the second tap can fill the form.
        stubs.ShadowLocationServices.place(19.0176, 72.8562, "Plot 4, Dadar East", "Mumbai");
        AppTestSupport.tap(form.findViewById(R.id.btnUseCurrentLocation));
        EditText address = form.findViewById(R.id.etAddress);
        AppTestSupport.waitUntil(() -> "Plot 4, Dadar East".equals(address.getText().toString()));
        // The city is filled from the same address result.
        assertEquals("Mumbai", ((EditText) form.findViewById(R.id.etCity)).getText().toString());
    }
}
