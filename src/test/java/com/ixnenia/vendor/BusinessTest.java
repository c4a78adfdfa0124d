/*
 * Checks the professional's business page and earnings tab against the ApiStandIn server. setUp
 * signs a fresh professional in on the device and opens MainActivity. Tests then act on the
 * screens and compare what they show with what the server stores, read back through server() with
 * the same token.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.ixnenia.vendor.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    /**
     * Raised in each setUp to give a new mobile number, e.g. the first is 9500000001.
     */
    private static int nextMobile;
    /**
     * Token of the signed-in professional, used by server() to read what the screens saved.
     */
    private String token;
    private MainActivity main;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        token = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "95000000" + String.format("%02d", ++nextMobile));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Tabs are selected and pages opened only after the bottom menu has items.
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
    }

    /**
     * Navigates through the nav host's controller rather than a tab; the service rows container
     * appearing marks the page as shown.
     */
    private void openBusinessPage() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        host.getNavController().navigate(R.id.businessFragment);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.llServiceRows) != null);
    }

    private JsonArray server(String route) {
        return AppTestSupport.call("GET", route, token, null).getAsJsonArray("data");
    }

    private void addService(String name, String price) {
        // The services tab is opened first so the fields and add button are on screen, as tap
        // refuses a control it cannot see.
        AppTestSupport.tap(main.findViewById(R.id.btnTabServices));
        ((EditText) main.findViewById(R.id.etServiceName)).setText(name);
        ((EditText) main.findViewById(R.id.etServicePrice)).setText(price);
        AppTestSupport.tap(main.findViewById(R.id.btnAddService));
    }

    @Test
    public void servicesAreAddedWithAndWithoutAPriceAndDeleted() {
        openBusinessPage();
        LinearLayout rows = main.findViewById(R.id.llServiceRows);
        addService("", "5000");
        // An empty name is refused at once, so no wait is needed.
        assertEquals("Enter a service name", ShadowToast.getTextOfLatestToast());
        addService("Modular kitchen", "₹1.5L onwards");
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1);
        addService("Site visit", "");
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 2);
        // The service added with an empty price is stored with no priceRange key at all.
        assertTrue(!server("/api/professional/portal/services").get(1).getAsJsonObject().has("priceRange"));
        ViewGroup first = (ViewGroup) rows.getChildAt(0);
        // Tapping the first row's second child deletes the first service; only "Site visit" must
        // remain on the server.
        AppTestSupport.tap(first.getChildAt(1));
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Site visit", server("/api/professional/portal/services").get(0).getAsJsonObject().get("serviceName").getAsString());
    }

    @Test
    public void aPortfolioPhotoIsAddedWithItsCaptionAndDeleted() {
        openBusinessPage();
        RecyclerView grid = main.findViewById(R.id.rvPortfolio);
        ((EditText) main.findViewById(R.id.etCaption)).setText("Kitchen in Thane");
        Uri photo = Uri.parse("content://gallery/kitchen.jpg");
        // Registers three bytes for the gallery URI so the screen can read the picked photo.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{5, 5, 5}));
        AppTestSupport.tap(main.findViewById(R.id.btnPickPortfolioPhoto));
        // The picker's intent is taken and its result handed back as if that photo were chosen.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 1);
        assertEquals("Kitchen in Thane", server("/api/professional/portal/portfolio").get(0).getAsJsonObject().get("caption").getAsString());
        AppTestSupport.tap(grid.getChildAt(0).findViewById(R.id.btnDelete));
        AppTestSupport.waitUntil(() -> server("/api/professional/portal/portfolio").size() == 0);
        AppTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void earningsFollowTheAdvancesPaid() {
        // Takes the first inquiry the server lists for this professional and records a paid
        // advance of 25000 on it directly.
        int inquiryId = server("/api/professional/portal/inquiries").get(0).getAsJsonObject().get("inquiryId").getAsInt();
        AppTestSupport.standIn().payAdvance(inquiryId, 25000);
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.navigation_earnings);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tvTotalEarnings) != null);
        TextView total = main.findViewById(R.id.tvTotalEarnings);
        AppTestSupport.waitUntil(() -> total.getText().toString().contains("25"));
        LinearLayout recent = main.findViewById(R.id.llRecentPayments);
        assertEquals(1, recent.getChildCount());
    }

    @Test
    public void leavingEarningsWhileTheyLoadEndsTheLoadQuietly() {
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Waits out setUp's requests first, so the helper's in-flight wait is met by the earnings
        // request itself.
        AppTestSupport.settle();
        assertNull(AppTestSupport.uncaughtLeavingTabWhileItLoads(nav, R.id.navigation_earnings));
        // Leaving must show no error toast either.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
