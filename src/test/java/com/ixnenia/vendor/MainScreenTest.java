package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.location.UserPreferences;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenia.vendor.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private UserPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.standIn();
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        prefs = new UserPreferences(RuntimeEnvironment.getApplication());
    }

    private BottomNavigationView tabsOfMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        return nav;
    }

    @Test
    public void vendorGetsTheShopTabsAndTheyNavigate() {
        AppTestSupport.runBlocking((scope, c) -> prefs.saveVendorSession(1, "Shop", "Owner", "9000000000", null, true, false, "t", c));
        BottomNavigationView nav = tabsOfMain();
        assertEquals(R.id.navigation_orders, nav.getMenu().getItem(2).getItemId());
        nav.setSelectedItemId(R.id.navigation_orders);
        AppTestSupport.waitUntil(() -> nav.getRootView().findViewById(R.id.chipGroupStatus) != null);
        assertEquals(View.GONE, nav.getRootView().findViewById(R.id.fabPostPartnerJob).getVisibility());
    }

    @Test
    public void professionalGetsTheEnquiryTabs() {
        AppTestSupport.runBlocking((scope, c) -> prefs.saveProfessionalSession(2, "Priya", null, "Designer", "9000000001", null, true, "t", c));
        BottomNavigationView nav = tabsOfMain();
        assertEquals(R.id.navigation_inquiries, nav.getMenu().getItem(1).getItemId());
        assertEquals(View.VISIBLE, nav.getRootView().findViewById(R.id.fabPostPartnerJob).getVisibility());
    }
}
