/*
 * Tests the quotation and report tools for a signed-in professional. The quotation screen must
 * keep one row per item, update its total (quantity times rate, summed over the rows) as rows are
 * filled or removed, and share text holding only the remaining rows and that total. Without a
 * customer, nothing may be shared. The report must list the enquiries whose advance is paid and
 * share their total.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.ui.tools.QuotationGeneratorActivity;
import com.ixnenia.vendor.ui.tools.ReportGeneratorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Static so each test signs in with a new number, the first being 9120000001.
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
        // Every test here runs as a professional; the token is kept for the server call in the
        // report test.
        token = AppTestSupport.signedInProfessional(RuntimeEnvironment.getApplication(), "91200000" + String.format("%02d", ++nextMobile));
    }

    /**
     * A row's first three children are the item, quantity and rate fields; its fourth, tapped in
     * the first test, removes the row.
     */
    private static void fillRow(ViewGroup row, String item, String qty, String rate) {
        ((EditText) row.getChildAt(0)).setText(item);
        ((EditText) row.getChildAt(1)).setText(qty);
        ((EditText) row.getChildAt(2)).setText(rate);
    }

    @Test
    public void aQuotationFollowsItsRowsAndIsSharedWithItsTotal() {
        QuotationGeneratorActivity quote = Robolectric.buildActivity(QuotationGeneratorActivity.class).setup().get();
        LinearLayout rows = quote.findViewById(R.id.llItems);
        // A new quotation starts with one empty row.
        assertEquals(1, rows.getChildCount());
        fillRow((ViewGroup) rows.getChildAt(0), "Wardrobe", "1", "45000");
        AppTestSupport.tap(quote.findViewById(R.id.btnAddItem));
        fillRow((ViewGroup) rows.getChildAt(1), "Loft", "2", "6000");
        TextView total = quote.findViewById(R.id.tvTotal);
        // 1 × 45000 + 2 × 6000 = 57000, shown with two decimals; the total follows each edit
        // without any wait.
        assertEquals("Total: ₹57000.00", total.getText().toString());
        AppTestSupport.tap(((ViewGroup) rows.getChildAt(1)).getChildAt(3));
        // Removing the second row drops its 12000 and leaves 45000.
        assertEquals("Total: ₹45000.00", total.getText().toString());
        ((EditText) quote.findViewById(R.id.etCustomer)).setText("Rahul Mehta");
        AppTestSupport.tap(quote.findViewById(R.id.btnGenerate));
        // peek leaves the intent in place, so the get on the next line still returns it.
        AppTestSupport.waitUntil(() -> shadowOf(quote).peekNextStartedActivity() != null);
        // The shared text is read from the send intent wrapped in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(quote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The removed Loft row must not reach the shared text.
        assertTrue(text.contains("Wardrobe") && text.contains("Total: ₹45000.00") && !text.contains("Loft"));
    }

    @Test
    public void aQuotationWithoutACustomerIsRefused() {
        QuotationGeneratorActivity quote = Robolectric.buildActivity(QuotationGeneratorActivity.class).setup().get();
        fillRow((ViewGroup) ((LinearLayout) quote.findViewById(R.id.llItems)).getChildAt(0), "Wardrobe", "1", "45000");
        AppTestSupport.tap(quote.findViewById(R.id.btnGenerate));
        // Checked at once: with no customer name, the generate tap starts nothing.
        assertEquals(null, shadowOf(quote).getNextStartedActivity());
    }

    @Test
    public void theReportListsThePaidAdvancesAndTotals() {
        // Takes the id of the first enquiry the server lists for this professional.
        int inquiryId = AppTestSupport.call("GET", "/api/professional/portal/inquiries", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("inquiryId").getAsInt();
        // Marks that enquiry's advance of 12000 as paid, through the object standIn() returns,
        // before the report screen loads.
        AppTestSupport.standIn().payAdvance(inquiryId, 12000);
        ReportGeneratorActivity report = Robolectric.buildActivity(ReportGeneratorActivity.class).setup().get();
        LinearLayout list = report.findViewById(R.id.llTransactions);
        // One paid enquiry gives one transaction row and a total of 12000.00, and the shared
        // report must carry the same total.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Total: ₹12000.00", ((TextView) report.findViewById(R.id.tvTotal)).getText().toString());
        AppTestSupport.tap(report.findViewById(R.id.btnGenerate));
        AppTestSupport.waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent share = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Total: ₹12000.00"));
    }
}
