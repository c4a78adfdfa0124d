/*
 * Robolectric tests that drive a signed-in vendor's chat screens and check the results against the
 * backend that AppTestSupport calls with the vendor's token. The chats tab lists one seeded
 * customer chat, and the detail screen sends text, gallery photos and camera photos and opens
 * photos in the viewer. Other tests cover notification taps, a load abandoned when the user leaves
 * the tab, pinch and drag in the zoomable viewer, and the input closing once an order is
 * delivered. Each test clears prefs before and after it runs and signs in on a new mobile number.
 * openedChat is the shared route from the bottom navigation to the chat detail intent, and most
 * chat tests build their screen from that intent.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.chats.VendorChatDetailActivity;
import com.ixnenia.vendor.ui.material.ImageViewerActivity;
import com.ixnenia.vendor.ui.material.ZoomableImageView;
import com.ixnenia.vendor.ui.notifications.NotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {

    /**
     * Static because JUnit builds a new instance for each test, so the count carries on across
     * tests in the JVM. Past 99 the two-digit format grows to three digits and the number gets
     * longer.
     */
    private static int nextMobile;
    /**
     * Bearer token for the direct API calls that read server state, such as the unread count and
     * the thread.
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
        // Pre-increment gives the first test "9400000001", the second "9400000002", and so on.
        token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "94000000" + String.format("%02d", ++nextMobile));
    }

    /**
     * Switches to the chats tab and waits for exactly one row, the seeded customer chat, whose
     * badge must read "1". It then taps that row and returns the intent that was started. The
     * activity is only recorded, not launched, so callers build it themselves from the returned
     * intent.
     */
    private Intent openedChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Selecting an item id before the menu has items would find nothing to select.
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_chats);
        // The chat list only exists after the tab switch has put its screen in place, so it is
        // looked up after this wait.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rvChats) != null);
        RecyclerView list = main.findViewById(R.id.rvChats);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        AppTestSupport.settle();
        // Asserted before the tap because opening the chat marks the message read, which
        // aChatIsSent checks afterwards.
        assertEquals("1", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvUnreadCount)).getText().toString());
        AppTestSupport.tap(list.getChildAt(0));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theChatsTabOpensTheSeededCustomersChat() {
        Intent chat = openedChat();
        // The component class shows which screen the row starts, and partyType shows the chat is
        // with a customer.
        assertEquals(VendorChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Customer", chat.getStringExtra("partyType"));
    }

    @Test
    public void aTextIsSentAndAnEmptyOneIsNot() {
        // Building from the returned intent passes its extras through, including chatId, which is
        // read again further down.
        VendorChatDetailActivity chat = Robolectric.buildActivity(VendorChatDetailActivity.class, openedChat()).setup().get();
        LinearLayout messages = chat.findViewById(R.id.msgContainer);
        // The single child is the customer's seeded message.
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 1);
        // Read now: the customer's message no longer counts as unread.
        assertEquals(0, AppTestSupport.call("GET", "portal/chats", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("unreadCount").getAsInt());
        EditText input = chat.findViewById(R.id.etMessage);
        // Whitespace-only text is tapped first. The thread check below proves it was not sent,
        // because the real text still sits at index 1.
        input.setText("   ");
        AppTestSupport.tap(chat.findViewById(R.id.btnSend));
        input.setText("Yes, 18mm is in stock");
        AppTestSupport.tap(chat.findViewById(R.id.btnSend));
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 2);
        // A photo from the gallery is uploaded, then sent as a message with its URL.
        Uri photo = Uri.parse("content://gallery/stock.jpg");
        // Gives the content URI two bytes to read, so the screen's upload has data behind the
        // picked photo.
        shadowOf(chat.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{7, 7}));
        AppTestSupport.tap(chat.findViewById(R.id.btnImage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // List position 1 in the chooser dialog starts a picker for result. receiveResult then
        // returns the registered URI as if the user had chosen it.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 3);
        // A photo from the camera is written to the app's capture file, read back and sent too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // FileProvider keeps the roots of an earlier test's cache folder for the whole JVM: forget them.
        try {
            // sCache is FileProvider's static authority-to-roots map. Clearing it makes the next
            // lookup build roots for this test's folders.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test here instead of letting the camera step run with
            // stale roots.
            throw new AssertionError(e);
        }
        // The CAMERA permission granted above lets choice 0 go straight on to the capture intent
        // this test reads next.
        AppTestSupport.tap(chat.findViewById(R.id.btnImage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Writes into the URI the screen put in EXTRA_OUTPUT, which is where a camera app leaves
        // the picture.
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{9, 9, 9});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The data intent is null because a capture result lives in the output file, not in the
        // returned intent.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 4);
        int chatId = chat.getIntent().getIntExtra("chatId", 0);
        JsonArray thread = AppTestSupport.call("GET", "portal/chats/" + chatId, token, null).getAsJsonArray("data");
        // Worked trace of the four entries: 0 is the customer's message, 1 the text, 2 the gallery
        // photo and 3 the camera photo. A sent blank would have made five.
        assertEquals(4, thread.size());
        assertTrue(thread.get(3).getAsJsonObject().get("imageUrl").getAsString().contains("/files/"));
        assertEquals("Yes, 18mm is in stock", thread.get(1).getAsJsonObject().get("messageText").getAsString());
        assertTrue(thread.get(2).getAsJsonObject().get("imageUrl").getAsString().contains("/files/"));
        // A tap on the photo opens it full screen in the app's viewer.
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // the pickers opened above
        }
        // The loop above drained the picker and camera intents, so the next started activity is
        // the one this tap starts. Child 3 is the camera photo's row, and image() finds the view
        // inside it.
        AppTestSupport.tap(image(messages.getChildAt(3)));
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.ixnenia.vendor.ui.material.ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer must receive the same URL that the server stored for that message.
        assertEquals(thread.get(3).getAsJsonObject().get("imageUrl").getAsString(), viewer.getStringExtra("imageUrl"));
    }

    /**
     * Depth-first search that returns the first ImageView in child order. It returns null for a
     * plain non-image view, for a group holding no ImageView and for a null input, since
     * instanceof is false on null.
     */
    private static android.widget.ImageView image(android.view.View view) {
        if (view instanceof android.widget.ImageView) return (android.widget.ImageView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.ImageView found = image(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void leavingTheChatsTabWhileItLoadsEndsTheLoadQuietly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        AppTestSupport.settle();
        // The test passes only when this helper returns null and no toast has appeared, so leaving
        // the tab mid-load must end with neither an error nor a message.
        assertNull(AppTestSupport.uncaughtLeavingTabWhileItLoads(nav, R.id.navigation_chats));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingANotificationMarksItReadAndOpensItsChat() {
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        LinearLayout rows = notifications.findViewById(R.id.llNotifications);
        // The notifications list holds one seeded row.
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1);
        AppTestSupport.tap(rows.getChildAt(0));
        // The read flag is set on the server after the tap, so the test polls the API instead of
        // reading it once.
        AppTestSupport.waitUntil(() -> AppTestSupport.call("GET", "portal/notifications", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("isRead").getAsBoolean());
        assertEquals(VendorChatDetailActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImageViewerShowsAPhotoAndCloses() {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("imageUrl", "http://127.0.0.1/files/x.jpg")).setup().get();
        AppTestSupport.tap(viewer.findViewById(R.id.btnClose));
        // isFinishing is true once finish() has been called, even before the activity is
        // destroyed.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void afterAPinchTheFingerLeftDownDragsFromWhereItIs() {
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("imageUrl", "http://127.0.0.1/files/x.jpg")).setup().get();
        ZoomableImageView image = viewer.findViewById(R.id.fullImage);
        long down = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 400, 400));
        // The fingers spread apart: the distance goes from 300√2 to 380√2 and then 460√2, so the
        // pinch zooms in.
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 60, 60, 440, 440));
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 20, 20, 480, 480));
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | second, 20, 20, 480, 480));
        // scale and matrix are read straight off the view's fields.
        assertTrue(image.scale > 1f);
        float before = translationX(image);
        // Finger 0 last stood at (20,20). Moving it to (30,30) must shift the image by exactly 10,
        // so the drag is measured from where the finger is now, not from (100,100) where it first
        // went down.
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 30, 30));
        assertEquals(10f, translationX(image) - before, 0.01f);
    }

    private static float translationX(ZoomableImageView image) {
        // getValues fills a 3×3 matrix in row order, and MTRANS_X picks the horizontal translation
        // out of it.
        float[] values = new float[9];
        image.matrix.getValues(values);
        return values[android.graphics.Matrix.MTRANS_X];
    }

    /** A touch event of one or two fingers at the given x, y pairs. */
    private static MotionEvent touch(long down, int action, float... xy) {
        // Coordinates come in x,y pairs, so integer division drops any odd trailing value.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so finger 0 keeps id 0 after finger 1 lifts.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All events in a gesture share the down time. The trailing arguments are meta state,
        // button state, x and y precision 1, device 0, no edge flags, touchscreen source and no
        // flags.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void aDeliveredCustomersChatClosesItsInput() {
        // Marks the seeded customer's first order Delivered through the API before the chat opens,
        // so the screen loads with that state.
        int orderId = AppTestSupport.call("GET", "portal/orders", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("orderId").getAsInt();
        AppTestSupport.call("PUT", "portal/orders/" + orderId + "/status", token, "{\"status\":\"Delivered\"}");
        VendorChatDetailActivity chat = Robolectric.buildActivity(VendorChatDetailActivity.class, openedChat()).setup().get();
        AppTestSupport.waitUntil(() -> ((LinearLayout) chat.findViewById(R.id.msgContainer)).getChildCount() == 1);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Thanks for your order");
        AppTestSupport.tap(chat.findViewById(R.id.btnSend));
        // The toast text comes from the refused send, so the test waits for that exact message
        // before checking the input.
        AppTestSupport.waitUntil(() -> "Customer chat closed after delivery.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.findViewById(R.id.etMessage).isEnabled());
    }
}
