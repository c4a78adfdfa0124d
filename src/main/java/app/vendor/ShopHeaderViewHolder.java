package app.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.designkaro.biz.R;

import q1.w0;

/**
 * Holds the shop header views, looked up once when the holder is built. The fields follow the ids:
 * logo, shop name, verified badge, owner name, product count and distance.
 */
public final class ShopHeaderViewHolder extends w0 {
    public final ImageView logoImage;
    public final TextView nameText;
    public final TextView ownerText;
    public final TextView verifiedBadge;
    public final TextView countText;
    public final TextView distanceText;

    public ShopHeaderViewHolder(View view) {
        super(view);
        View logoView = view.findViewById(R.id.ivShopLogo);
        q6.i.e(logoView, "findViewById(...)");
        this.logoImage = (ImageView) logoView;
        View shopNameView = view.findViewById(R.id.tvShopName);
        q6.i.e(shopNameView, "findViewById(...)");
        this.nameText = (TextView) shopNameView;
        View verifiedBadgeView = view.findViewById(R.id.tvVerifiedBadge);
        q6.i.e(verifiedBadgeView, "findViewById(...)");
        this.verifiedBadge = (TextView) verifiedBadgeView;
        View ownerNameView = view.findViewById(R.id.tvOwnerName);
        q6.i.e(ownerNameView, "findViewById(...)");
        this.ownerText = (TextView) ownerNameView;
        View productCountView = view.findViewById(R.id.tvProductCount);
        q6.i.e(productCountView, "findViewById(...)");
        this.countText = (TextView) productCountView;
        View distanceView = view.findViewById(R.id.tvDistance);
        q6.i.e(distanceView, "findViewById(...)");
        this.distanceText = (TextView) distanceView;
    }
}
