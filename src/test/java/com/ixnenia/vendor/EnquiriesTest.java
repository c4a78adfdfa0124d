/*
 * Robolectric tests for a signed-in professional's enquiries. They cover the enquiries tab opening
 * one of two seeded enquiries, the detail screen's customer and requirements, sending quotes (a
 * zero amount refused by the screen and a second quote refused by the server) and the chat that
 * shows once an advance is paid. Each test signs in on a fresh mobile number and checks server
 * state through the professional portal's inquiries API with that token. detail() builds the
 * detail screen for one enquiry id and returns it only after the customer's name has loaded.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.enquiries.EnquiryDetailActivity;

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
public class EnquiriesTest {

    /**
     * Shared across test instances, so the first test signs in as "9600000001", the next as
     * "9600000002", and so on.
     */
    private static int nextMobile;
    private String token;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        token = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "96000000" + String.format("%02d", ++nextMobile));
    }

    /**
     * Reads the list again on every call, so the waits below see the server's current status and
     * amount.
     */
    private JsonObject firstEnquiry() {
        JsonArray list = AppTestSupport.call("GET", "/api/professional/portal/inquiries", token, null).getAsJsonArray("data");
        return list.get(0).getAsJsonObject();
    }

    /**
     * The customer name is filled in only after the enquiry loads, so a non-empty name marks the
     * screen as ready.
     */
    private EnquiryDetailActivity detail(int inquiryId) {
        EnquiryDetailActivity detail = Robolectric.buildActivity(EnquiryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnquiryDetailActivity.class).putExtra("inquiryId", inquiryId)).setup().get();
        TextView customer = detail.findViewById(R.id.tvCustomerName);
        AppTestSupport.waitUntil(() -> customer.getText().length() > 0);
        return detail;
    }

    @Test
    public void theEnquiriesTabOpensAnEnquiry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        nav.setSelectedItemId(R.id.navigation_inquiries);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rvEnquiries) != null);
        RecyclerView list = main.findViewById(R.id.rvEnquiries);
        // The seed gives the new professional two enquiries.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
        AppTestSupport.tap(list.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first row must open the first enquiry the API lists.
        assertEquals(firstEnquiry().get("inquiryId").getAsInt(), opened.getIntExtra("inquiryId", 0));
    }

    @Test
    public void theDetailShowsTheCustomerAndRequirements() {
        EnquiryDetailActivity detail = detail(firstEnquiry().get("inquiryId").getAsInt());
        assertEquals("Anita Shah", ((TextView) detail.findViewById(R.id.tvCustomerName)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvRequirements)).getText().toString().contains("• Kitchen cabinets"));
        // Before any quote or payment the quote form shows and the chat input stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llQuoteForm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llChatInput).getVisibility());
    }

    @Test
    public void aQuoteIsSentAndAZeroQuoteRefused() {
        EnquiryDetailActivity detail = detail(firstEnquiry().get("inquiryId").getAsInt());
        ((EditText) detail.findViewById(R.id.etQuoteAmount)).setText("0");
        AppTestSupport.tap(detail.findViewById(R.id.btnSendQuote));
        assertEquals("Enter the quote amount", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.etQuoteAmount)).setText("45000");
        ((EditText) detail.findViewById(R.id.etQuoteNotes)).setText("Includes fitting");
        AppTestSupport.tap(detail.findViewById(R.id.btnSendQuote));
        // The server status changes first, and the screen's label follows once it has reloaded.
        AppTestSupport.waitUntil(() -> "Quoted".equals(firstEnquiry().get("status").getAsString()));
        TextView status = detail.findViewById(R.id.tvQuoteStatus);
        AppTestSupport.waitUntil(() -> status.getText().toString().startsWith("Quoted"));
        // The send button comes back after the quote has gone.
        assertTrue(detail.findViewById(R.id.btnSendQuote).isEnabled());
    }

    @Test
    public void aQuoteTheServerRefusesShowsItsMessageAndTheButtonComesBack() {
        int inquiryId = firstEnquiry().get("inquiryId").getAsInt();
        EnquiryDetailActivity detail = detail(inquiryId);
        // A quote of 40000 is placed through the API after the screen has loaded, so the screen's
        // 45000 is refused by the server.
        AppTestSupport.call("POST", "/api/professional/portal/inquiries/" + inquiryId + "/quote", token, "{\"quoteAmount\":40000}");
        ((EditText) detail.findViewById(R.id.etQuoteAmount)).setText("45000");
        AppTestSupport.tap(detail.findViewById(R.id.btnSendQuote));
        AppTestSupport.waitUntil(() -> "This enquiry has a quote already".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.findViewById(R.id.btnSendQuote).isEnabled());
        // The server keeps the first quote of 40000.
        assertEquals(40000, firstEnquiry().get("quoteAmount").getAsInt());
    }

    @Test
    public void theUnlockedChatSendsATextAndAPhoto() {
        int inquiryId = firstEnquiry().get("inquiryId").getAsInt();
        // Records an advance of 15000 on the enquiry before the screen opens, which makes the chat
        // input appear.
        AppTestSupport.standIn().payAdvance(inquiryId, 15000);
        EnquiryDetailActivity detail = detail(inquiryId);
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.llChatInput).getVisibility() == View.VISIBLE);
        LinearLayout messages = detail.findViewById(R.id.msgContainer);
        ((EditText) detail.findViewById(R.id.etMessage)).setText("Site visit on Monday?");
        AppTestSupport.tap(detail.findViewById(R.id.btnSend));
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 1);
        Uri photo = Uri.parse("content://gallery/plan.jpg");
        // Gives the content URI two bytes for the upload to read.
        shadowOf(detail.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{9, 9}));
        AppTestSupport.tap(detail.findViewById(R.id.btnAttach));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // The thread now holds the text and the photo message.
        AppTestSupport.waitUntil(() -> messages.getChildCount() == 2);
    }
}
