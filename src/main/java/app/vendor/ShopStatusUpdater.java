package app.vendor;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

/**
 * c passes the card and both texts to runOnUiThread. The view work therefore runs on the UI
 * thread, whichever thread calls c.
 */
public final class ShopStatusUpdater implements p6.a_2 {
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
    public final Object c() {
        int defaultId = VendorShopDetailActivity.DEFAULT_ID;
        VendorShopDetailActivity activity = this.activity;
        activity.runOnUiThread(new com.razorpay.u_2(activity, this.card, this.primaryText, this.secondaryText, 1));
        return d6.k_2.a;
    }
}
