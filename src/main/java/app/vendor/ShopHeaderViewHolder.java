/*
 * Keeps the shop header row's image and text views, looking up each by id once in the constructor
 * so binding code can set them directly.
 */
package app.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.designkaro.biz.R;


public final class ShopHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView logoImage;
    public final TextView nameText;
    public final TextView ownerText;
    public final TextView verifiedBadge;
    public final TextView countText;
    public final TextView distanceText;

    /**
     * All six lookups run when the holder is created. A layout missing any of these ids throws at
     * that point, through the null check, rather than during a later bind.
     */
    public ShopHeaderViewHolder(View view) {
        super(view);
        View logoView = view.findViewById(R.id.ivShopLogo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoView, "findViewById(...)");
        this.logoImage = (ImageView) logoView;
        View shopNameView = view.findViewById(R.id.tvShopName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shopNameView, "findViewById(...)");
        this.nameText = (TextView) shopNameView;
        View verifiedBadgeView = view.findViewById(R.id.tvVerifiedBadge);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(verifiedBadgeView, "findViewById(...)");
        this.verifiedBadge = (TextView) verifiedBadgeView;
        View ownerNameView = view.findViewById(R.id.tvOwnerName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ownerNameView, "findViewById(...)");
        this.ownerText = (TextView) ownerNameView;
        View productCountView = view.findViewById(R.id.tvProductCount);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productCountView, "findViewById(...)");
        this.countText = (TextView) productCountView;
        View distanceView = view.findViewById(R.id.tvDistance);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distanceView, "findViewById(...)");
        this.distanceText = (TextView) distanceView;
    }
}
