/*
 * Handles two clicks on the public profile screen: mode 0 opens the enquiries list, and any other
 * mode opens the system share chooser with a text message ending in the activity's shareLink.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import com.ixnenia.vendor.ui.profile.PublicQrEnquiriesActivity;
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity;

public final class ProfileShareClickListener implements View.OnClickListener {

    public final int mode;

    public final PublicQrProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PublicQrProfileActivity publicQrProfileActivity = this.activity;
                publicQrProfileActivity.startActivity(new Intent(this.activity, PublicQrEnquiriesActivity.class));
                return;
            default:
                // ACTION_SEND with type text/plain offers the message to any app that accepts
                // plain text; createChooser always shows a picker titled "Share profile".
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "View my Studiopia profile: " + this.activity.shareLink);
                this.activity.startActivity(Intent.createChooser(intent, "Share profile"));
                return;
        }
    }

    public ProfileShareClickListener(PublicQrProfileActivity publicQrProfileActivity, int mode) {
        this.mode = mode;
        this.activity = publicQrProfileActivity;
    }
}
