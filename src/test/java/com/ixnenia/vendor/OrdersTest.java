/*
 * Exercises the vendor's order detail screen on the seeded customer's order, reached through the
 * orders tab's Pending filter. Each action is checked both on screen and against the API's order
 * list. openPendingOrder returns a live OrderDetailActivity, and button and find look up status
 * controls by their text in statusButtonsContainer, waiting because the controls change after each
 * action. The tests step an order through Confirmed, Shipped and Delivered, mark a pay-at-shop
 * payment from two states, and open the customer's chat.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity;
import com.ixnenia.vendor.ui.orders.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Class-wide counter, so each setUp signs in a vendor with a new mobile number; the first is
     * "9300000001".
     */
    private static int nextMobile;
    /**
     * Token of the vendor signed in by setUp, used by serverOrder for API reads.
     */
    private String token;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "93000000" + String.format("%02d", ++nextMobile));
    }

    private String serverOrder(String key) {
        // Reads the first entry of the vendor's order list; getAsString returns numeric fields
        // such as chatId as text.
        return AppTestSupport.call("GET", "portal/orders", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    /** The seeded customer's order, opened from the Pending filter of the orders tab. */
    private OrderDetailActivity openPendingOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_orders);
        // The Pending chip exists only once the orders content is in the window.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.chipPending) != null);
        RecyclerView list = main.findViewById(R.id.rvOrders);
        // The new vendor has a single order, and this wait also makes sure the list is bound
        // before it is filtered.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        AppTestSupport.tap(main.findViewById(R.id.chipPending));
        // After filtering to Pending, that order must still be the only row.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        AppTestSupport.tap(list.getChildAt(0));
        // The row's tap starts the detail screen with the order's status in the intent, and that
        // intent builds the screen returned here.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Pending", detail.getStringExtra("status"));
        return Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
    }

    private static Button button(OrderDetailActivity detail, String text) {
        ViewGroup container = detail.findViewById(R.id.statusButtonsContainer);
        // Waits because the wanted control may appear only after the screen or an earlier status
        // change has updated the container.
        AppTestSupport.waitUntil(() -> find(container, text) != null);
        return (Button) find(container, text);
    }

    /**
     * Scans only the container's direct children and matches the full text of any TextView, so a
     * message line is found the same way as a button; returns null when nothing matches.
     */
    private static View find(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) return child;
        }
        return null;
    }

    @Test
    public void aPendingOrderIsConfirmedShippedAndDelivered() {
        OrderDetailActivity detail = openPendingOrder();
        AppTestSupport.tap(button(detail, "Mark as Confirmed"));
        // Index 3 is the fourth tracker step, which must be laid out with a real size after the
        // first change, not merely present.
        View lastStep = ((ViewGroup) detail.findViewById(R.id.llOrderTracker)).getChildAt(3);
        assertTrue(lastStep.isShown() && lastStep.getWidth() > 0 && lastStep.getHeight() > 0);
        AppTestSupport.tap(button(detail, "Mark as Shipped"));
        AppTestSupport.tap(button(detail, "Mark as Delivered"));
        // Once the order is Delivered, the container holds this message.
        AppTestSupport.waitUntil(() -> find(detail.findViewById(R.id.statusButtonsContainer), "This order is Delivered — no further status changes.") != null);
        assertEquals("Delivered", serverOrder("status"));
    }

    @Test
    public void aPayAtShopOrderIsMarkedPaid() {
        OrderDetailActivity detail = openPendingOrder();
        AppTestSupport.tap(button(detail, "Mark pay-at-shop payment received"));
        // Polls the API until the payment shows Paid; the status read next has moved from Pending
        // to Confirmed.
        AppTestSupport.waitUntil(() -> "Paid".equals(serverOrder("paymentStatus")));
        assertEquals("Confirmed", serverOrder("status"));
        AppTestSupport.waitUntil(() -> find(detail.findViewById(R.id.statusButtonsContainer), "Mark pay-at-shop payment received") == null);
        // The screen's status text follows the server's Confirmed.
        assertEquals("Confirmed", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aShippedOrderMarkedPaidStaysShipped() {
        OrderDetailActivity detail = openPendingOrder();
        TextView status = detail.findViewById(R.id.tvStatus);
        AppTestSupport.tap(button(detail, "Mark as Confirmed"));
        AppTestSupport.waitUntil(() -> "Confirmed".equals(status.getText().toString()));
        AppTestSupport.tap(button(detail, "Mark as Shipped"));
        AppTestSupport.waitUntil(() -> "Shipped".equals(status.getText().toString()));
        AppTestSupport.tap(button(detail, "Mark pay-at-shop payment received"));
        // Marking a Shipped order paid removes the payment button but leaves the status at
        // Shipped.
        AppTestSupport.waitUntil(() -> find(detail.findViewById(R.id.statusButtonsContainer), "Mark pay-at-shop payment received") == null);
        assertEquals("Shipped", status.getText().toString());
        AppTestSupport.tap(button(detail, "Mark as Delivered"));
        AppTestSupport.waitUntil(() -> "Delivered".equals(serverOrder("status")));
        // Delivering after payment keeps paymentStatus at Paid.
        assertEquals("Paid", serverOrder("paymentStatus"));
    }

    @Test
    public void messagingTheCustomerOpensTheirChat() {
        OrderDetailActivity detail = openPendingOrder();
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.btnMessageCustomer).isShown());
        AppTestSupport.tap(detail.findViewById(R.id.btnMessageCustomer));
        // Waits for a started activity before taking it off the queue.
        AppTestSupport.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(VendorChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id passed to the screen must equal the order's chatId from the API, parsed from
        // its string form.
        assertEquals(Integer.parseInt(serverOrder("chatId")), chat.getIntExtra("chatId", 0));
    }
}
