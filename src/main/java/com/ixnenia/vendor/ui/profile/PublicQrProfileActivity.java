/*
 * Lays out a title, a status message, an image view and two buttons. It then launches a loader
 * coroutine in the lifecycle scope, passing it the image view, the message and the share button.
 * The share button starts disabled and the message shows a pending text; this class never changes
 * either one afterwards. The second button's listener receives the activity itself, and shareLink
 * starts empty and is public so outside code can set it.
 */
package com.ixnenia.vendor.ui.profile;

import app.coroutines.ProfileShareClickListener;
import app.coroutines.ProfileLoader;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;



import app.ui.insets.BaseActivity;


public final class PublicQrProfileActivity extends BaseActivity {
    public final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
    public String shareLink = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(28,24,28,28);

        TextView title = new TextView(this);
        title.setText("My Public QR Profile");
        title.setTextSize(24f);
        title.setTextColor(0xFF14213D);
        TextView message = new TextView(this);
        message.setText("Creating your secure profile link…");
        message.setTextSize(14f);
        message.setPadding(0,12,0,8);
        ImageView qr = new ImageView(this);
        qr.setAdjustViewBounds(true);
        qr.setPadding(12,18,12,18);
        Button share = new Button(this);
        share.setText("Share profile");
        // The button is never enabled in this class; it is handed to the loader launched below.
        share.setEnabled(false);
        Button enquiries = new Button(this);
        enquiries.setText("View QR enquiries");
        enquiries.setOnClickListener(new ProfileShareClickListener(this, 0));

        root.addView(title);
        root.addView(message);
        // Zero height with weight 1 gives the image whatever vertical space the text and buttons
        // leave.
        root.addView(qr,new LinearLayout.LayoutParams(-1,0,1f));
        root.addView(share);
        root.addView(enquiries);
        setContentView(root);

        // This runs after setContentView, so every view passed in is already attached, and the
        // lifecycle scope cancels the loader if the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileLoader(this, qr, message, share, null));
    }
}
