/*
 * Looks up the five text views of an order row once, when the holder is created, so OrderAdapter
 * can fill them on each bind without searching the view tree again.
 */
package app.vendor;

import android.view.View;
import android.widget.TextView;

import com.designkaro.biz.R;


public final class OrderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView shopNameView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView paymentView;

    public OrderViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tvShopName);
        // Each lookup is checked for null, so a layout missing tvShopName or any other id fails
        // here with an exception rather than later during binding.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.shopNameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvAmount);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.amountView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvDate);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.dateView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tvStatus);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.statusView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tvPayment);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.paymentView = (TextView) findViewById5;
    }
}
