/*
 * A no-argument callback that refreshes the cart bar and may be called from any thread.
 * runOnUiThread runs updateCartBar at once on the UI thread, or queues it there from another
 * thread. It passes the two text views, the card and the activity captured when the callback was
 * built.
 */
package app.vendor;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

public final class ShopStatusUpdater implements kotlin.jvm.functions.Function0 {
    public final VendorShopDetailActivity activity;
    public final MaterialCardView card;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ShopStatusUpdater(TextView primaryText, TextView secondaryText, MaterialCardView card, VendorShopDetailActivity activity) {
        this.activity = activity;
        this.card = card;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object invoke() {
        VendorShopDetailActivity activity = this.activity;
        activity.runOnUiThread(() -> VendorShopDetailActivity.updateCartBar(this.primaryText, this.secondaryText, this.card, activity));
        return kotlin.Unit.INSTANCE;
    }
}
