package app.vendor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.designkaro.biz.R;
import com.ixnenia.vendor.data.models.ProfessionalVendorOrder;

import pairs.CartEntry;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import text.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Shows material orders. The item count always follows the list's current size.
 */
public final class OrderAdapter extends RecyclerAdapter {
    public final List orders;

    public OrderAdapter(List list) {
        this.orders = list;
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        CartEntry statusColors;
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        List list = this.orders;
        String str = "#D32F2F";
        TextView textView = orderViewHolder.paymentView;
        TextView textView2 = orderViewHolder.statusView;
        ProfessionalVendorOrder order = (ProfessionalVendorOrder) list.get(position);
        orderViewHolder.shopNameView.setText(order.getShopName());
        TextView textView3 = orderViewHolder.amountView;
        Object[] objArr = {order.getTotalAmount()};
        // Shows two decimals after the rupee sign; for example 1234.5 shows as ₹1234.50. The
        // decimal separator follows the default locale.
        textView3.setText(String.format("₹%.2f", Arrays.copyOf(objArr, 1)));
        // Only the first 10 characters of orderedAt are shown.
        orderViewHolder.dateView.setText(StringUtils.take(10, order.getOrderedAt()));
        String str4 = order.getStatus();
        // Status labels match exactly and are case-sensitive. Each maps to a (background, text)
        // color pair, and any other status is shown in gray.
        switch (str4) {
            case "Delivered":
                statusColors = new CartEntry("#E8F5E9", "#388E3C");
                break;
            case "Shipped":
                statusColors = new CartEntry("#E3F2FD", "#1565C0");
                break;
            case "Confirmed":
                statusColors = new CartEntry("#FFF3E0", "#F57C00");
                break;
            case "Cancelled":
                statusColors = new CartEntry("#FFEBEE", "#D32F2F");
                break;
            default:
                statusColors = new CartEntry("#F3F4F6", "#6B7280");
                break;
        }

        String str5 = (String) statusColors.first;
        String str6 = (String) statusColors.second;
        textView2.setText(order.getStatus());
        textView2.setTextColor(Color.parseColor(str6));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Each bind creates a new rounded background, so rows never share one drawable.
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setColor(Color.parseColor(str5));
        textView2.setBackground(gradientDrawable);
        // Only the exact value "Paid" counts as paid and is shown in green. Anything else shows
        // "Unpaid" in red.
        textView.setText(q6.i.a(order.getPaymentStatus(), "Paid") ? "✓ Paid" : "Unpaid");
        if (q6.i.a(order.getPaymentStatus(), "Paid")) {
            str = "#388E3C";
        }
        textView.setTextColor(Color.parseColor(str));
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_material_order;
        View view = layoutInflaterFrom.inflate(layoutId, viewGroup, false);
        q6.i.e(view, "inflate(...)");
        return new OrderViewHolder(view);
    }
}
