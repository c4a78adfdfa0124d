/*
 * Covers buying material as a professional: the nearby shop list with and without a position, a
 * shop's product page and cart, and the order history. setUp creates two vendor shops on the
 * ApiStandIn server, gives the first two products, and signs a professional in on the device.
 * Tests then drive the screens and check the rows and cart texts they show.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vendor.Cart;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.material.MaterialOrderHistoryActivity;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyMaterialTest {

    /**
     * Advanced by each mobile() call; a setUp takes three numbers, e.g. 9800000001 and 9800000002
     * for the shops and 9800000003 for the professional.
     */
    private static int nextMobile;
    private String professionalToken;
    private int shopId;
    private String shopName;
    private String vendorToken;

    private static String mobile() {
        return "98000000" + String.format("%02d", ++nextMobile);
    }

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        // Cart.cartItems is static, so items an earlier test added would otherwise count in this
        // test's totals.
        Cart.cartItems.clear();
        // Built before mobile() advances the counter, so it carries the previous count, e.g. 0 in
        // the first setUp; the number keeps the name apart from shops made by other tests.
        shopName = "Sai Timber " + nextMobile;
        JsonObject shop = AppTestSupport.vendorAccount(shopName, mobile());
        shopId = shop.get("vendorId").getAsInt();
        vendorToken = shop.get("token").getAsString();
        // With sortOrder 0 and 1, row 0 shows the plywood at 1450 and row 1 the veneer at 900 in
        // the tests below.
        AppTestSupport.call("POST", "portal/products", vendorToken, "{\"name\":\"Plywood 18mm\",\"price\":1450,\"unit\":\"sheet\",\"sortOrder\":0}");
        AppTestSupport.call("POST", "portal/products", vendorToken, "{\"name\":\"Teak veneer\",\"price\":900,\"unit\":\"sheet\",\"sortOrder\":1}");
        // A second shop, so the list holds more than one entry.
        AppTestSupport.vendorAccount("Om Hardware " + nextMobile, mobile());
        professionalToken = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), mobile());
    }

    @Test
    public void nearbyShopsAreListedSearchedAndOpened() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_buy_material);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rvShops) != null);
        RecyclerView shops = main.findViewById(R.id.rvShops);
        // No Play services here: the location request fails and the shops load without a position.
        AppTestSupport.waitUntil(() -> shops.getAdapter().getItemCount() >= 2);
        ((EditText) main.findViewById(R.id.etSearch)).setText(shopName);
        // The search text narrows the list to the one shop named in setUp; both the adapter count
        // and the laid-out rows must be one before the tap.
        AppTestSupport.waitUntil(() -> shops.getAdapter().getItemCount() == 1 && shops.getChildCount() == 1);
        AppTestSupport.tap(shops.getChildAt(0));
        // The opened shop's intent is read from the application's queue of started activities.
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(shopId, opened.getIntExtra("vendorId", 0));
    }

    @Test
    public void withAPositionOnlyShopsWithinTheRadiusAreListedNearestFirstWithTheirDistance() {
        // Device at 18.5204, 73.8567; every shop below shares that longitude, so distance follows
        // latitude alone, about 111 km a degree.
        stubs.ShadowLocationServices.place(18.5204, 73.8567, null, null);
        // setUp's first shop, 0.018 degrees north, about 2.0 km.
        AppTestSupport.call("PUT", "portal/profile", vendorToken, "{\"latitude\":18.5384,\"longitude\":73.8567}");
        String nearName = "Near Tiles " + nextMobile;
        String near = AppTestSupport.vendorAccount(nearName, mobile()).get("token").getAsString();
        // 0.004 degrees north, about 445 m, shown as 444 m.
        AppTestSupport.call("PUT", "portal/profile", near, "{\"latitude\":18.5244,\"longitude\":73.8567}");
        String far = AppTestSupport.vendorAccount("Far Paints " + nextMobile, mobile()).get("token").getAsString();
        // 0.2396 degrees north, about 26.6 km, which the expected list leaves out.
        AppTestSupport.call("PUT", "portal/profile", far, "{\"latitude\":18.7600,\"longitude\":73.8567}");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_buy_material);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rvShops) != null);
        RecyclerView shops = main.findViewById(R.id.rvShops);
        // Exactly two rows, the near shop and setUp's first shop; the far shop and shops with no
        // position set are not listed.
        AppTestSupport.waitUntil(() -> shops.getChildCount() == 2);
        // Nearest first: the 444 m shop sits above the 2.0 km one, and the two distance texts
        // differ in form.
        assertEquals(nearName, ((TextView) shops.getChildAt(0).findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("444 m away", ((TextView) shops.getChildAt(0).findViewById(R.id.tvDistance)).getText().toString());
        assertEquals("📍 2.0 km away", ((TextView) shops.getChildAt(1).findViewById(R.id.tvDistance)).getText().toString());
    }

    private VendorShopDetailActivity shopDetail() {
        return shopDetail(shopId, 2);
    }

    /**
     * Opens a shop page by vendorId and waits until the given number of product rows is laid out,
     * so rows can be tapped at once.
     */
    private static VendorShopDetailActivity shopDetail(int vendorId, int productCount) {
        VendorShopDetailActivity shop = Robolectric.buildActivity(VendorShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VendorShopDetailActivity.class).putExtra("vendorId", vendorId)).setup().get();
        RecyclerView products = shop.findViewById(R.id.rvProducts);
        AppTestSupport.waitUntil(() -> products.getChildCount() == productCount);
        return shop;
    }

    @Test
    public void theCartAddsTwoProductsAndChangesAQuantity() {
        VendorShopDetailActivity shop = shopDetail();
        RecyclerView products = shop.findViewById(R.id.rvProducts);
        // Both products are added, then row 0 is raised to two once its plus control shows: 2 ×
        // 1450 + 900 = 3800 over 3 items.
        AppTestSupport.tap(products.getChildAt(0).findViewById(R.id.btnAdd));
        AppTestSupport.tap(products.getChildAt(1).findViewById(R.id.btnAdd));
        AppTestSupport.waitUntil(() -> products.getChildAt(0).findViewById(R.id.btnPlus).isShown());
        AppTestSupport.tap(products.getChildAt(0).findViewById(R.id.btnPlus));
        TextView count = shop.findViewById(R.id.tvCartItemCount);
        AppTestSupport.waitUntil(() -> "3 items in cart".equals(count.getText().toString()));
        // Formatted with the default locale, e.g. ₹3800.00.
        assertEquals(String.format("₹%.2f", 3800.0), ((TextView) shop.findViewById(R.id.tvCartTotalAmount)).getText().toString());
    }

    @Test
    public void theOrderHistoryShowsThisShopsOrders() {
        // Reads the first product's id from the shop endpoint with no token.
        int productId = AppTestSupport.call("GET", "shops/" + shopId, null, null).getAsJsonObject("data")
                .getAsJsonArray("products").get(0).getAsJsonObject().get("productId").getAsInt();
        // Orders two of that product straight on the server with the professional's token, so the
        // history holds one order from this shop.
        AppTestSupport.call("POST", "professional/order/checkout", professionalToken,
                "{\"vendorId\":" + shopId + ",\"items\":[{\"productId\":" + productId + ",\"quantity\":2}],\"deliveryAddress\":\"Site 9\"}");
        VendorShopDetailActivity shop = shopDetail();
        AppTestSupport.tap(shop.findViewById(R.id.btnHistory));
        // The history screen is built from the intent the History button started, so it gets the
        // extras the shop page put in.
        MaterialOrderHistoryActivity history = Robolectric.buildActivity(MaterialOrderHistoryActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView orders = history.findViewById(R.id.rvOrders);
        AppTestSupport.waitUntil(() -> orders.getAdapter() != null && orders.getChildCount() == 1);
        assertEquals(shopName, ((TextView) orders.getChildAt(0).findViewById(R.id.tvShopName)).getText().toString());
    }

    @Test
    public void aProductFromAnotherShopEmptiesTheCart() {
        // Puts one plywood sheet from the first shop in the cart.
        AppTestSupport.tap(((RecyclerView) shopDetail().findViewById(R.id.rvProducts)).getChildAt(0).findViewById(R.id.btnAdd));
        JsonObject other = AppTestSupport.vendorAccount("Jain Paints " + nextMobile, mobile());
        AppTestSupport.call("POST", "portal/products", other.get("token").getAsString(), "{\"name\":\"Wall primer\",\"price\":600,\"unit\":\"litre\",\"sortOrder\":0}");
        // A one-product shop of another vendor; adding its primer must replace the cart, leaving 1
        // item at 600.
        VendorShopDetailActivity second = shopDetail(other.get("vendorId").getAsInt(), 1);
        AppTestSupport.tap(((RecyclerView) second.findViewById(R.id.rvProducts)).getChildAt(0).findViewById(R.id.btnAdd));
        TextView count = second.findViewById(R.id.tvCartItemCount);
        AppTestSupport.waitUntil(() -> "1 item in cart".equals(count.getText().toString()));
        assertEquals(String.format("₹%.2f", 600.0), ((TextView) second.findViewById(R.id.tvCartTotalAmount)).getText().toString());
    }
}
