/*
 * Robolectric tests of the vendor and professional profile screens and of the public QR pages.
 * Before each test, setUp clears the shared prefs, signs in a vendor with a new mobile number and
 * opens MainActivity on the profile tab. Tests that need a professional sign one in and reopen the
 * tab, which replaces both main and token. Each test acts through taps and setText, then checks
 * either the views or the stored profile, read back with AppTestSupport.call using token. Saves
 * finish asynchronously, so most checks wait on a condition instead of asserting right after a
 * tap.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.auth.LoginActivity;
import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity;
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity;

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

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Static so it keeps counting across tests, since JUnit makes a new instance for each one;
     * every sign-in gets its own number, the first being 9110000001. The two-digit format keeps
     * the number at ten digits only up to 99.
     */
    private static int nextMobile;
    /**
     * Token from the latest sign-in, passed to AppTestSupport.call to read that account's profile;
     * the professional tests overwrite the vendor token set in setUp.
     */
    private String token;
    /**
     * Activity opened by openProfileTab; the tests reach every profile view through it, and a
     * second openProfileTab replaces it.
     */
    private MainActivity main;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        // Cleared before signing in, so nothing stored by an earlier test is read by this one.
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        // The counter is incremented before formatting, so the number is new: with nextMobile at 4
        // it becomes 5 and the mobile is 9110000005.
        token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "91100000" + String.format("%02d", ++nextMobile));
        openProfileTab();
    }

    private void openProfileTab() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the waits below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // The menu may be filled after setup returns, and selecting an item that does not exist
        // yet would not switch the tab.
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_profile);
        // Two waits in order: the logout button shows the profile screen is inflated, and the edit
        // button having a listener shows its handlers are bound, so later taps are not lost on an
        // unbound view.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.btnLogout) != null);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.btnEditProfile).hasOnClickListeners());
    }

    @Test
    public void theVendorSeesAndEditsTheShopProfile() {
        TextView shopName = main.findViewById(R.id.tvShopName);
        // The loaded shop name must appear before editing starts, and the edit form must be
        // visible before its field is filled.
        AppTestSupport.waitUntil(() -> "Patel Hardware".equals(shopName.getText().toString()));
        AppTestSupport.tap(main.findViewById(R.id.btnEditProfile));
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.llVendorEditForm).getVisibility() == View.VISIBLE);
        ((EditText) main.findViewById(R.id.etVendorShopName)).setText("Patel Hardware & Paints");
        AppTestSupport.tap(main.findViewById(R.id.btnSaveVendorProfile));
        // The first wait confirms the save reached the server through GET portal/profile; the
        // second, that the header was refreshed as well, so a change kept only on screen or only
        // on the server fails one of them.
        AppTestSupport.waitUntil(() -> "Patel Hardware & Paints".equals(
                AppTestSupport.call("GET", "portal/profile", token, null).getAsJsonObject("data").get("shopName").getAsString()));
        AppTestSupport.waitUntil(() -> "Patel Hardware & Paints".equals(shopName.getText().toString()));
    }

    @Test
    public void loggingOutForgetsTheSessionAndOpensLogin() {
        AppTestSupport.tap(main.findViewById(R.id.btnLogout));
        // The logout confirmation is posted to the main looper; idling it shows the dialog so
        // getLatestDialog returns it.
        ShadowLooper.idleMainLooper();
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The started intent is read only once MainActivity is finishing, so the login screen has
        // been launched by then.
        AppTestSupport.waitUntil(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so Back from the login screen cannot return to the
        // signed-out main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void thePublicQrProfileIsPublishedWithAShareableLink() {
        PublicQrProfileActivity qr = Robolectric.buildActivity(PublicQrProfileActivity.class).setup().get();
        // shareLink is set by the screen once it has loaded; it must carry a token= query part.
        AppTestSupport.waitUntil(() -> qr.shareLink != null && !qr.shareLink.isEmpty());
        assertTrue(qr.shareLink.contains("token="));
        // The layout is built in code without ids, so views are reached by position in the first
        // child of the content frame: index 2 is the QR image and index 3 the share button.
        LinearLayout root = (LinearLayout) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
        // The test waits for the share button to be enabled before it reads the bitmap.
        AppTestSupport.waitUntil(() -> root.getChildAt(3).isEnabled());
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((ImageView) root.getChildAt(2)).getDrawable()).getBitmap();
        // Samples every fourth pixel across the middle row and counts those exactly 0xFF14213D; a
        // 512-wide bitmap gives 128 samples. At least one must match and the top-left pixel must
        // be opaque white, so a blank or single-colour image fails.
        int dark = 0;
        for (int x = 0; x < code.getWidth(); x += 4) {
            if (code.getPixel(x, code.getHeight() / 2) == 0xFF14213D) dark++;
        }
        assertTrue(dark > 0 && code.getPixel(0, 0) == 0xFFFFFFFF);
        AppTestSupport.tap(root.getChildAt(3));
        // The screen starts a chooser, whose wrapped send intent sits in EXTRA_INTENT; its text
        // must contain the same link.
        Intent share = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(qr.shareLink));
    }

    @Test
    public void aQrEnquiryIsMovedToContacted() {
        PublicQrProfileActivity qr = Robolectric.buildActivity(PublicQrProfileActivity.class).setup().get();
        // The QR profile is loaded and its link awaited before the enquiries screen opens; in
        // ApiStandIn, enquiries for a public profile are created only when that profile is first
        // published.
        AppTestSupport.waitUntil(() -> qr.shareLink != null && !qr.shareLink.isEmpty());
        PublicQrEnquiriesActivity enquiries = Robolectric.buildActivity(PublicQrEnquiriesActivity.class).setup().get();
        // Two cards are expected; a card's first child is its title, the customer name and status
        // joined by a bullet.
        AppTestSupport.waitUntil(() -> enquiries.list.getChildCount() == 2);
        LinearLayout card = (LinearLayout) enquiries.list.getChildAt(0);
        assertEquals("Anita Shah  \u2022  Submitted", ((TextView) card.getChildAt(0)).getText().toString());
        // The card's third child is a row of action buttons, and its first button moves the
        // enquiry on.
        AppTestSupport.tap(((LinearLayout) card.getChildAt(2)).getChildAt(0));
        // The card is looked up again instead of reusing card, since the list may be rebuilt after
        // the update; its title must now end with Contacted.
        AppTestSupport.waitUntil(() -> ((TextView) ((LinearLayout) enquiries.list.getChildAt(0)).getChildAt(0)).getText().toString().endsWith("Contacted"));
    }

    @Test
    public void anEmptyShopNameIsNotSaved() {
        AppTestSupport.tap(main.findViewById(R.id.btnEditProfile));
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.llVendorEditForm).getVisibility() == View.VISIBLE);
        ((EditText) main.findViewById(R.id.etVendorShopName)).setText(" ");
        AppTestSupport.tap(main.findViewById(R.id.btnSaveVendorProfile));
        // Read at once without waiting, so the refusal must happen on the tap itself, before any
        // request.
        assertEquals("Shop name and owner name can't be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewShopLogoIsUploaded() {
        changePhoto();
        // After the upload, the vendor's profile on the server carries logoUrl; a professional's
        // carries photoUrl instead, as the next test checks.
        AppTestSupport.waitUntil(() -> AppTestSupport.call("GET", "portal/profile", token, null).getAsJsonObject("data").has("logoUrl"));
    }

    @Test
    public void theProfessionalChangesTheirPhoto() {
        // No increment here: setUp's suffix is reused under the 91300000 prefix, which no other
        // test in these files uses.
        token = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "91300000" + String.format("%02d", nextMobile));
        openProfileTab();
        changePhoto();
        // Professional profiles are read from a path under /api/professional/ rather than the
        // relative portal/profile used for vendors.
        AppTestSupport.waitUntil(() -> AppTestSupport.call("GET", "/api/professional/portal/profile", token, null).getAsJsonObject("data").has("photoUrl"));
    }

    private void changePhoto() {
        // Registering the URI with the content resolver's shadow lets the app open it and read
        // three bytes, as if a gallery image had been picked.
        Uri logo = Uri.parse("content://gallery/logo.jpg");
        shadowOf(main.getContentResolver()).registerInputStream(logo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        AppTestSupport.tap(main.findViewById(R.id.btnChangePhoto));
        // The change-photo tap must start an activity for a result; its intent is taken so the
        // result can be matched to it.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Delivering RESULT_OK with the URI as data completes the pick; the wait that follows
        // checks that the picked image was uploaded.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(logo));
    }

    @Test
    public void theProfessionalEditsAndSavesTheProfile() {
        // Increments again, so this professional's number differs from the vendor that setUp just
        // signed in, even under the same 91100000 prefix.
        token = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "91100000" + String.format("%02d", ++nextMobile));
        openProfileTab();
        AppTestSupport.tap(main.findViewById(R.id.btnEditProfile));
        // The professional profile uses its own form and fields (llEditForm, etFullName,
        // etCategory, btnSaveProfile), not the vendor ones.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.llEditForm).getVisibility() == View.VISIBLE);
        ((EditText) main.findViewById(R.id.etFullName)).setText("Vikram Joshi");
        ((EditText) main.findViewById(R.id.etCategory)).setText("Interior designer");
        AppTestSupport.tap(main.findViewById(R.id.btnSaveProfile));
        AppTestSupport.waitUntil(() -> "Vikram Joshi".equals(AppTestSupport.call("GET", "/api/professional/portal/profile", token, null)
                .getAsJsonObject("data").get("fullName").getAsString()));
        com.ixnenia.vendor.utils.PrefsManager store = new com.ixnenia.vendor.utils.PrefsManager(RuntimeEnvironment.getApplication());
        // PrefsManager exposes the stored name as a flow, and FlowKt.first is a suspend function,
        // so it is called through runBlocking with the continuation that runBlocking hands over.
        // The wait ends once the saved name is also stored locally.
        AppTestSupport.waitUntil(() -> "Vikram Joshi".equals(AppTestSupport.runBlocking((scope, c) -> kotlinx.coroutines.flow.FlowKt.first(store.getProfFullName(), c))));
        // The header and the edit label follow the save at once.
        assertEquals("Vikram Joshi", ((TextView) main.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("✎ Edit profile", ((TextView) main.findViewById(R.id.btnEditProfile)).getText().toString());
    }

    @Test
    public void theShopLocationWithoutAFixSaysSoAndWithOneIsSaved() {
        // Location permission is granted up front, so the first tap asks for a position at once;
        // with none available yet, it must give the "Couldn't get your location" toast.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppTestSupport.tap(main.findViewById(R.id.btnEditProfile));
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.llVendorEditForm).getVisibility() == View.VISIBLE);
        AppTestSupport.tap(main.findViewById(R.id.btnVendorUseLocation));
        // String.valueOf turns a missing toast into "null", so startsWith does not throw while
        // waiting.
        AppTestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Couldn't get your location"));
        // Only now is a position placed, at 19.2183, 72.9781.
        stubs.ShadowLocationServices.place(19.2183, 72.9781, null, null);
        // The button must be enabled again after the failed attempt before the second tap.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.btnVendorUseLocation).isEnabled());
        AppTestSupport.tap(main.findViewById(R.id.btnVendorUseLocation));
        TextView status = main.findViewById(R.id.tvVendorLocationStatus);
        AppTestSupport.waitUntil(() -> status.getText().toString().startsWith("📍 Location captured"));
        AppTestSupport.tap(main.findViewById(R.id.btnSaveVendorProfile));
        AppTestSupport.waitUntil(() -> AppTestSupport.call("GET", "portal/profile", token, null).getAsJsonObject("data").has("latitude"));
        // The saved latitude must match the placed one within 1e-6, so the captured position
        // itself, not just some value, reaches the server.
        assertEquals(19.2183, AppTestSupport.call("GET", "portal/profile", token, null).getAsJsonObject("data").get("latitude").getAsDouble(), 1e-6);
    }
}
