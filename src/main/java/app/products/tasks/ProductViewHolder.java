/*
 * Holds the views of one product row in a RecyclerView. Each of the seven children is looked up
 * once, at construction, so binding can reuse them. Every lookup is checked, so a layout missing
 * one of these ids fails here rather than later during binding.
 */
package app.products.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.designkaro.biz.R;


public final class ProductViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView productImage;

    public final TextView productName;

    /**
     * One text view carries both the category and the stock figure.
     */
    public final TextView categoryStock;

    public final TextView price;

    public final TextView status;

    /**
     * Typed as TextView, so a Button or any other TextView subclass in the layout also fits.
     */
    public final TextView editButton;

    public final TextView toggleButton;

    public ProductViewHolder(View view) {
        super(view);

        View foundImage = view.findViewById(R.id.ivProduct);
        // Throws, with a message naming findViewById, when the id is absent from the inflated
        // layout.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundImage, "findViewById(...)");
        // Throws ClassCastException if the view under this id is not an ImageView; the casts below
        // do the same for TextView.
        ImageView imageView = (ImageView) foundImage;
        this.productImage = imageView;

        View foundName = view.findViewById(R.id.tvName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundName, "findViewById(...)");
        TextView nameView = (TextView) foundName;
        this.productName = nameView;

        View foundCategoryStock = view.findViewById(R.id.tvCategoryStock);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundCategoryStock, "findViewById(...)");
        TextView categoryStockView = (TextView) foundCategoryStock;
        this.categoryStock = categoryStockView;

        View foundPrice = view.findViewById(R.id.tvPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundPrice, "findViewById(...)");
        TextView priceView = (TextView) foundPrice;
        this.price = priceView;

        View foundStatus = view.findViewById(R.id.tvStatus);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundStatus, "findViewById(...)");
        TextView statusView = (TextView) foundStatus;
        this.status = statusView;

        View foundEdit = view.findViewById(R.id.btnEdit);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundEdit, "findViewById(...)");
        TextView editView = (TextView) foundEdit;
        this.editButton = editView;

        View foundToggle = view.findViewById(R.id.btnToggle);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundToggle, "findViewById(...)");
        TextView toggleView = (TextView) foundToggle;
        this.toggleButton = toggleView;
    }
}
