/*
 * Robolectric tests for a signed-in professional buying from a vendor. They cover a cart through
 * checkout and the payment callbacks, the shop detail's call and directions buttons, and a chat
 * with the shop that the vendor then sees. setUp registers a vendor shop with one product through
 * the API and then signs in a professional, taking both mobile numbers from the same counter.
 * Vendor-side checks use the vendor's token and keep only entries whose partyType is
 * "Professional". Cart.cartItems is static, so it is emptied before each test.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.vendor.Cart;

import com.designkaro.biz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.data.models.VendorPublicProduct;
import com.ixnenia.vendor.ui.material.MaterialCheckoutActivity;
import com.ixnenia.vendor.ui.material.ProfessionalVendorChatActivity;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckoutAndShopChatTest {

    /**
     * Shared across test instances. mobile() is called twice per setUp, so the first test uses
     * "9900000001" for the vendor and "9900000002" for the professional.
     */
    private static int nextMobile;
    private String vendorToken;
    private int shopId;
    private int productId;

    private static String mobile() {
        return "99000000" + String.format("%02d", ++nextMobile);
    }

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        // The cart is static and would otherwise keep items from the previous test.
        Cart.cartItems.clear();
        JsonObject shop = AppTestSupport.vendorAccount("Sai Timber", mobile());
        shopId = shop.get("vendorId").getAsInt();
        vendorToken = shop.get("token").getAsString();
        // Adds one product priced 1450 per sheet, and the next line reads its id back from the
        // first entry listed.
        AppTestSupport.call("POST", "portal/products", vendorToken, "{\"name\":\"Plywood 18mm\",\"price\":1450,\"unit\":\"sheet\",\"sortOrder\":0}");
        productId = AppTestSupport.call("GET", "portal/products", vendorToken, null).getAsJsonArray("data").get(0).getAsJsonObject().get("productId").getAsInt();
        // Signing in the professional last leaves the app's stored session as the professional's,
        // while vendorToken serves only direct API calls.
        AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), mobile());
    }

    /** The vendor's side of the professional's order or chat (the seed gives the vendor a customer's too). */
    private JsonObject professionals(String route) {
        // Returns the first entry whose partyType is "Professional", or null when none matches.
        for (com.google.gson.JsonElement e : AppTestSupport.call("GET", route, vendorToken, null).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("partyType").getAsString().equals("Professional")) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject vendorOrder() {
        return professionals("portal/orders");
    }

    @Test
    public void aCartIsCheckedOutAndAPaymentSuccessMarksTheOrderPaid() {
        Cart.addItem(shopId, "Sai Timber", new VendorPublicProduct(productId, "Plywood 18mm", null, 1450.0, "sheet", null));
        // The same product is added twice, so the order total must be 2 × 1450 = 2900.
        Cart.addItem(shopId, "Sai Timber", new VendorPublicProduct(productId, "Plywood 18mm", null, 1450.0, "sheet", null));
        MaterialCheckoutActivity checkout = Robolectric.buildActivity(MaterialCheckoutActivity.class).setup().get();
        // With no address the tap sets a field error.
        AppTestSupport.tap(checkout.findViewById(R.id.btnPlaceOrder));
        assertEquals("Delivery address required", String.valueOf(((TextInputEditText) checkout.findViewById(R.id.etAddress)).getError()));
        ((EditText) checkout.findViewById(R.id.etAddress)).setText("Site 9, Thane");
        AppTestSupport.tap(checkout.findViewById(R.id.btnPlaceOrder));
        // rzpOrderId turns non-empty once the order has been created and the payment is about to
        // be requested.
        AppTestSupport.waitUntil(() -> !checkout.rzpOrderId.isEmpty());
        // The order exists on the server but stays unpaid until a payment callback arrives.
        assertEquals("Unpaid", vendorOrder().get("paymentStatus").getAsString());
        assertEquals(2900.0, vendorOrder().get("totalAmount").getAsDouble(), 0.001);
        // Razorpay's sheet cannot answer here: the test's own call stands for a paid answer.
        checkout.onPaymentSuccess("pay_test_1");
        // onPaymentSuccess reports to the server in the background, so the test polls until the
        // status reads Paid.
        AppTestSupport.waitUntil(() -> "Paid".equals(vendorOrder().get("paymentStatus").getAsString()));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog appears only after the cart has been emptied.
        assertTrue(Cart.cartItems.isEmpty());
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppTestSupport.waitUntil(checkout::isFinishing);
    }

    @Test
    public void anEmptyCartIsRefusedAndACancelledPaymentRestoresTheForm() {
        MaterialCheckoutActivity checkout = Robolectric.buildActivity(MaterialCheckoutActivity.class).setup().get();
        ((EditText) checkout.findViewById(R.id.etAddress)).setText("Site 9, Thane");
        AppTestSupport.tap(checkout.findViewById(R.id.btnPlaceOrder));
        // An address is present, so the refusal here comes from the empty cart alone.
        assertEquals("Cart is empty", ShadowToast.getTextOfLatestToast());
        Cart.addItem(shopId, "Sai Timber", new VendorPublicProduct(productId, "Plywood 18mm", null, 1450.0, "sheet", null));
        AppTestSupport.tap(checkout.findViewById(R.id.btnPlaceOrder));
        AppTestSupport.waitUntil(() -> !checkout.rzpOrderId.isEmpty());
        // The button stays disabled while a payment is pending, which guards against placing the
        // order twice.
        assertFalse(checkout.findViewById(R.id.btnPlaceOrder).isEnabled());
        checkout.onPaymentError(0, "cancelled");
        assertEquals("Payment failed or cancelled", ShadowToast.getTextOfLatestToast());
        // A payment error turns the button back on and leaves the order Unpaid on the server.
        assertTrue(checkout.findViewById(R.id.btnPlaceOrder).isEnabled());
        assertEquals("Unpaid", vendorOrder().get("paymentStatus").getAsString());
    }

    @Test
    public void theShopsCallAndDirectionsButtonsDialAndRoute() {
        // Gives the shop coordinates so that the directions button has a destination.
        AppTestSupport.call("PUT", "portal/profile", vendorToken, "{\"latitude\":19.2,\"longitude\":73.1}");
        VendorShopDetailActivity shop = Robolectric.buildActivity(VendorShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VendorShopDetailActivity.class).putExtra("vendorId", shopId)).setup().get();
        // shop is the screen's loaded vendor record. The buttons are tapped only after it arrives.
        AppTestSupport.waitUntil(() -> shop.shop != null);
        AppTestSupport.tap(shop.findViewById(R.id.btnCall));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The shop's mobile came from mobile(), which always starts with 99.
        assertTrue(dial.getData().toString().startsWith("tel:99"));
        // No maps app here, so the web directions link opens.
        AppTestSupport.tap(shop.findViewById(R.id.btnDirections));
        // The destination is the latitude and longitude set above, joined by a comma.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=19.2,73.1", shadowOf(shop).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theProfessionalChatsWithTheShopAndTheVendorSeesIt() {
        VendorShopDetailActivity shop = Robolectric.buildActivity(VendorShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VendorShopDetailActivity.class).putExtra("vendorId", shopId)).setup().get();
        AppTestSupport.waitUntil(() -> shop.shop != null);
        AppTestSupport.tap(shop.findViewById(R.id.btnMessage));
        // Keeps the controller so the test can pause and resume the screen later.
        org.robolectric.android.controller.ActivityController<ProfessionalVendorChatActivity> screen =
                Robolectric.buildActivity(ProfessionalVendorChatActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        ProfessionalVendorChatActivity chat = screen.get();
        // A message goes to the shop's thread once the screen has loaded it.
        AppTestSupport.waitUntil(() -> (int) AppTestSupport.field(chat, "chatId") != 0);
        // The thread loads on create and again on resume; both have answered before the send.
        AppTestSupport.settle();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Do you deliver to Thane?");
        AppTestSupport.tap(chat.findViewById(R.id.btnSend));
        LinearLayout messages = chat.findViewById(R.id.msgContainer);
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 1);
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
        // The vendor's chat list now holds the professional's thread, and its lastMessage is the
        // text just sent.
        JsonObject vendorChat = professionals("portal/chats");
        assertEquals("Do you deliver to Thane?", vendorChat.get("lastMessage").getAsString());
        // The vendor answers while the professional is away; the thread reloads on return.
        AppTestSupport.call("POST", "portal/chats/" + vendorChat.get("chatId").getAsInt() + "/message", vendorToken, "{\"messageText\":\"Yes, free above 5 sheets\"}");
        // Pausing and resuming makes the screen reload the thread, which now has the vendor's
        // reply as a second message.
        screen.pause().resume();
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 2);
    }
}
