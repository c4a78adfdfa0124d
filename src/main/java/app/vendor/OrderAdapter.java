/*
 * Shows ProfessionalVendorOrder entries in a RecyclerView, one row per list element. Each row is
 * inflated from item_material_order and held by an OrderViewHolder. Binding fills in the shop
 * name, formatted amount, date prefix, a rounded colored status badge and a payment label.
 */
package app.vendor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.data.models.ProfessionalVendorOrder;

import kotlin.Pair;


import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;

public final class OrderAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * The size and elements are read from this list each time they are needed.
     */
    public final List orders;

    public OrderAdapter(List list) {
        this.orders = list;
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        kotlin.Pair statusColors;
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        List list = this.orders;
        // The default payment color, replaced only when the payment status is exactly Paid.
        String paymentColor = "#D32F2F";
        TextView paymentView = orderViewHolder.paymentView;
        TextView statusView = orderViewHolder.statusView;
        ProfessionalVendorOrder order = (ProfessionalVendorOrder) list.get(position);
        orderViewHolder.shopNameView.setText(order.getShopName());
        TextView amountView = orderViewHolder.amountView;
        Object[] objArr = {order.getTotalAmount()};
        // Two decimal places after the rupee sign. For example, 1234.5 becomes ₹1234.50 where the
        // default locale uses a decimal point.
        amountView.setText(String.format("₹%.2f", Arrays.copyOf(objArr, 1)));
        // Keeps the first 10 characters of orderedAt; a shorter string is shown whole.
        orderViewHolder.dateView.setText(kotlin.text.StringsKt.take(order.getOrderedAt(), 10));
        String status = order.getStatus();
        // Status matching is exact and case-sensitive; any other value gets the default pair.
        switch (status) {
            case "Delivered":
                statusColors = new kotlin.Pair("#E8F5E9", "#388E3C");
                break;
            case "Shipped":
                statusColors = new kotlin.Pair("#E3F2FD", "#1565C0");
                break;
            case "Confirmed":
                statusColors = new kotlin.Pair("#FFF3E0", "#F57C00");
                break;
            case "Cancelled":
                statusColors = new kotlin.Pair("#FFEBEE", "#D32F2F");
                break;
            default:
                statusColors = new kotlin.Pair("#F3F4F6", "#6B7280");
                break;
        }

        // The first value of the pair is the badge background and the second is the text color.
        String backgroundColor = (String) statusColors.getFirst();
        String textColor = (String) statusColors.getSecond();
        statusView.setText(order.getStatus());
        statusView.setTextColor(Color.parseColor(textColor));
        // A new GradientDrawable on every bind gives the badge corners of radius 20 pixels and the
        // status background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setColor(Color.parseColor(backgroundColor));
        statusView.setBackground(gradientDrawable);
        // Text and color both depend on the same exact match against Paid; anything else,
        // including null, shows Unpaid.
        paymentView.setText(kotlin.jvm.internal.Intrinsics.areEqual(order.getPaymentStatus(), "Paid") ? "✓ Paid" : "Unpaid");
        if (kotlin.jvm.internal.Intrinsics.areEqual(order.getPaymentStatus(), "Paid")) {
            paymentColor = "#388E3C";
        }
        paymentView.setTextColor(Color.parseColor(paymentColor));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_material_order;
        // attachToRoot is false, so RecyclerView adds the row itself.
        View view = layoutInflaterFrom.inflate(layoutId, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new OrderViewHolder(view);
    }
}
