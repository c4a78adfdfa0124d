/*
 * Builds a screen with a title and a scrolling list when the activity is created, then starts a
 * coroutine in the activity's lifecycle scope. The static render method fills the shared list
 * field from a JSON array of enquiries. It must run after onCreate has assigned that field,
 * because the field is null until then. Each enquiry card gets three status buttons. Their click
 * listeners receive the activity, the enquiry object, the status string and the token given to the
 * render call.
 */
package com.ixnenia.vendor.ui.profile;

import app.coroutines.EnquiryResetClickListener;
import app.coroutines.ActivityCoroutine;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;




import java.util.List;

import app.ui.insets.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;


public final class PublicQrEnquiriesActivity extends BaseActivity {
    /**
     * This field and the ones below are public, so code outside the class can read or reassign
     * them.
     */
    public final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
    public LinearLayout list;
    public String profileType = "V";
    public String baseUrl = "";


    // Rebuilds the list with one card per enquiry, each with a button per status
    public static final void renderEnquiries(PublicQrEnquiriesActivity activity, JSONArray enquiries, String token) {
        try {
            // Clearing first means a repeated call replaces the old cards instead of adding to
            // them.
            activity.list.removeAllViews();
            // An empty array shows one placeholder text and returns before the loop.
            if (enquiries.length() == 0) {
                TextView empty = new TextView(activity);
                empty.setText("No QR enquiries yet.");
                empty.setTextSize(16f);
                activity.list.addView(empty);
                return;
            }
            int count = enquiries.length();
            for (int i = 0; i < count; i++) {
                // If an element is not a JSON object, getJSONObject throws a checked
                // JSONException, which the catch below passes on.
                JSONObject enquiry = enquiries.getJSONObject(i);
                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setPadding(16,16,16,16);
                card.setBackgroundColor(0xFFF8F5EE);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
                params.bottomMargin = 14;
                card.setLayoutParams(params);
                TextView header = new TextView(activity);
                // optString gives an empty string for a missing name, and a missing status shows
                // as Submitted.
                header.setText(enquiry.optString("customerName") + "  \u2022  "
                        + enquiry.optString("status", "Submitted"));
                header.setTextSize(17f);
                header.setTextColor(0xFF14213D);
                card.addView(header);
                TextView body = new TextView(activity);
                body.setText("\ud83d\udcde " + enquiry.optString("customerMobile") + "\n\n"
                        + enquiry.optString("message"));
                body.setTextSize(14f);
                body.setPadding(0,8,0,8);
                card.addView(body);
                LinearLayout actions = new LinearLayout(activity);
                actions.setGravity(Gravity.END);
                // The buttons come in this fixed order, and each listener gets the same enquiry
                // object and token, differing only in status.
                for (String status : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"Contacted", "Accepted", "Rejected"})) {
                    Button button = new Button(activity);
                    button.setText(status);
                    button.setTextSize(11f);
                    button.setOnClickListener(new EnquiryResetClickListener(activity, enquiry, status, token, 0));
                    actions.addView(button);
                }
                card.addView(actions);
                activity.list.addView(card);
            }
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw keyword only satisfies the compiler, so the
            // original throwable leaves this method without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(22,22,22,22);
        TextView title = new TextView(this);
        title.setText("QR Enquiries");
        title.setTextSize(24f);
        title.setTextColor(0xFF14213D);
        root.addView(title);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0,18,0,0);
        // Zero height with weight 1 lets the scroll view take the space left below the title.
        ScrollView scroll = new ScrollView(this); scroll.addView(list); root.addView(scroll, new LinearLayout.LayoutParams(-1,0,1));
        setContentView(root);
        // This runs after setContentView, so the list field is already assigned when the coroutine
        // starts, and the lifecycle scope cancels it when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityCoroutine(this, null, 0));
    }

    // Rethrows checked JSON errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure means this cast performs no check, and the declared RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
