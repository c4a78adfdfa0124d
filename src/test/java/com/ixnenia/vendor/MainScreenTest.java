/*
 * Checks that MainActivity builds its bottom tabs and dashboard from the signed-in role. A vendor
 * gets shop tabs with orders in third place, while a professional gets enquiry tabs with inquiries
 * second and a visible partner-job button. Each test signs in through AppTestSupport, builds
 * MainActivity, and waits for the menu to fill before reading views from the navigation's root
 * view. The vendor dashboard test first creates a product and a professional's order through the
 * API, then checks the counters, the order of the recent list, the quick actions and the return to
 * the dashboard tab.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.location.UserPreferences;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.jobs.PartnerJobsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private UserPreferences prefs;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.standIn();
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
    }

    private BottomNavigationView tabsOfMain() {
        // Each call builds a new MainActivity, so it reflects whichever account the test signed in
        // beforehand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Waits for at least one menu item because the tests read tabs by index right after, and
        // an index lookup on an empty menu would throw.
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        return nav;
    }

    @Test
    public void vendorGetsTheShopTabsAndTheyNavigate() {
        AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "9100000001");
        BottomNavigationView nav = tabsOfMain();
        // Index 2 is the third tab, which for a vendor must be orders.
        assertEquals(R.id.navigation_orders, nav.getMenu().getItem(2).getItemId());
        nav.setSelectedItemId(R.id.navigation_orders);
        // The orders screen's status chips appear in the same window once the tab's content is in
        // place.
        AppTestSupport.waitUntil(() -> nav.getRootView().findViewById(R.id.chipGroupStatus) != null);
        // On the orders tab a vendor does not see the partner-job button.
        assertEquals(View.GONE, nav.getRootView().findViewById(R.id.fabPostPartnerJob).getVisibility());
    }

    @Test
    public void professionalGetsTheEnquiryTabs() {
        AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "9100000002");
        BottomNavigationView nav = tabsOfMain();
        assertEquals(R.id.navigation_inquiries, nav.getMenu().getItem(1).getItemId());
        // For a professional the partner-job button is visible on the dashboard.
        assertEquals(View.VISIBLE, nav.getRootView().findViewById(R.id.fabPostPartnerJob).getVisibility());
        // The seed gives a new professional two fresh enquiries, which the dashboard counts and lists.
        LinearLayout recent = nav.getRootView().findViewById(R.id.llRecentEnquiriesList);
        AppTestSupport.waitUntil(() -> recent.getChildCount() == 2);
        // The first card's value must match the two enquiries listed.
        assertEquals("2", ((TextView) nav.getRootView().findViewById(R.id.tvCard1Value)).getText().toString());
        AppTestSupport.tap(nav.getRootView().findViewById(R.id.btnQuickQuotation));
        // The quick quotation button starts the quotation screen, read here from the application's
        // queue of started activities.
        assertEquals(com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.tap(recent.getChildAt(0));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A positive inquiryId shows the row passes a real enquiry id rather than the default of
        // 0.
        assertTrue(opened.getIntExtra("inquiryId", 0) > 0);
    }

    @Test
    public void vendorDashboardCountsProductsUnreadChatsAndPendingOrders() {
        String token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "9100000003");
        AppTestSupport.call("POST", "portal/products", token, "{\"name\":\"Plywood 18mm\",\"price\":1450,\"unit\":\"sheet\",\"sortOrder\":0}");
        // A professional's order, newer than the seeded customer's, heads the recent orders.
        int vendorId = AppTestSupport.call("GET", "portal/profile", token, null).getAsJsonObject("data").get("vendorId").getAsInt();
        int productId = AppTestSupport.call("GET", "portal/products", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("productId").getAsInt();
        // The professional checks out 3 sheets of the product priced 1450, giving an order total
        // of 4350.
        AppTestSupport.call("POST", "professional/order/checkout", AppTestSupport.professionalAccount("9100000004").get("token").getAsString(),
                "{\"vendorId\":" + vendorId + ",\"items\":[{\"productId\":" + productId + ",\"quantity\":3}],\"deliveryAddress\":\"Site 4\"}");
        View root = tabsOfMain().getRootView();
        TextView revenue = root.findViewById(R.id.tvHeroTotal);
        // The hero text gaining the rupee sign marks the dashboard load as finished, so the
        // counters are read only after it.
        AppTestSupport.waitUntil(() -> revenue.getText().toString().startsWith("\u20B9"));
        // One product was created above.
        assertEquals("1", ((TextView) root.findViewById(R.id.tvCard1Value)).getText().toString());
        // The seeded customer wrote once and placed one unpaid order; the professional placed another.
        assertEquals("1", ((TextView) root.findViewById(R.id.tvCard2Value)).getText().toString());
        // Two pending orders: the seeded customer's and the professional's.
        assertEquals("2", ((TextView) root.findViewById(R.id.tvCard3Value)).getText().toString());
        LinearLayout recent = root.findViewById(R.id.llRecentEnquiriesList);
        // Row 0 is the newer professional order, shown as the name, a middle dot and the total 3 ×
        // 1450 = 4350.
        assertEquals("Priya Nair · ₹4350", ((TextView) ((ViewGroup) recent.getChildAt(0)).getChildAt(0)).getText().toString());
        // The customer's order opens with its contact actions.
        AppTestSupport.tap(recent.getChildAt(1));
        // Row 1 is the seeded customer's order; the intent its tap started is used to build the
        // detail screen.
        com.ixnenia.vendor.ui.orders.OrderDetailActivity order = Robolectric.buildActivity(com.ixnenia.vendor.ui.orders.OrderDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("Customer: Meena Joshi", ((TextView) order.findViewById(R.id.tvWorkerName)).getText().toString());
        AppTestSupport.tap(order.findViewById(R.id.btnCallCustomer));
        // The call button dials the customer's number through a tel: Uri.
        assertEquals("tel:9833333333", shadowOf(order).getNextStartedActivity().getData().toString());
        // The hero total reads ₹0 even with two pending orders placed.
        assertEquals("\u20B90", ((TextView) root.findViewById(R.id.tvHeroTotal)).getText().toString());
        // The partner-job button opens PartnerJobsActivity.
        AppTestSupport.tap(root.findViewById(R.id.fabPostPartnerJob));
        assertEquals(PartnerJobsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The quick report button switches to the orders content, which shows up as the status
        // chips appearing.
        AppTestSupport.tap(root.findViewById(R.id.btnQuickReport));
        AppTestSupport.waitUntil(() -> root.findViewById(R.id.chipGroupStatus) != null);
        // The Dashboard tab shows the dashboard again after a quick action.
        AppTestSupport.tap(root.findViewById(R.id.navigation_dashboard));
        // Both conditions together show the dashboard has replaced the orders content rather than
        // sitting beside it.
        AppTestSupport.waitUntil(() -> root.findViewById(R.id.chipGroupStatus) == null && root.findViewById(R.id.tvHeroTotal) != null);
    }
}
