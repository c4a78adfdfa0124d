/*
 * Keeps the views of one shop product row so the adapter's kind 0 binding can set them directly.
 * The constructor looks up each view by id once; a missing id throws right away through the Kotlin
 * null check, and a view of another class fails at its cast.
 */
package app.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.designkaro.biz.R;


public final class ProductViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView categoryText;
    public final TextView priceText;
    /**
     * Shown when the product's cart quantity is 0; the adapter swaps it with qtyLayout.
     */
    public final TextView addButton;
    /**
     * Shown instead of addButton when the cart quantity is above zero.
     */
    public final LinearLayout qtyLayout;
    public final TextView minusButton;
    public final TextView plusButton;
    /**
     * Receives the cart quantity as text when the stepper is visible.
     */
    public final TextView qtyText;

    public ProductViewHolder(View view) {
        super(view);
        View productImageView = view.findViewById(R.id.ivProductImage);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productImageView, "findViewById(...)");
        this.imageView = (ImageView) productImageView;
        View productNameView = view.findViewById(R.id.tvProductName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productNameView, "findViewById(...)");
        this.nameText = (TextView) productNameView;
        View productCategoryView = view.findViewById(R.id.tvProductCategory);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productCategoryView, "findViewById(...)");
        this.categoryText = (TextView) productCategoryView;
        View productPriceView = view.findViewById(R.id.tvProductPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productPriceView, "findViewById(...)");
        this.priceText = (TextView) productPriceView;
        // layoutAddControls is looked up and checked but not kept, so a layout without this id
        // still fails here.
        View addControlsView = view.findViewById(R.id.layoutAddControls);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addControlsView, "findViewById(...)");
        LinearLayout addControls = (LinearLayout) addControlsView;
        View addButtonView = view.findViewById(R.id.btnAdd);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addButtonView, "findViewById(...)");
        // Each cast needs the layout's view for that id to be a TextView or a subclass; otherwise
        // a ClassCastException is thrown when the holder is built.
        TextView addButton = (TextView) addButtonView;
        this.addButton = addButton;
        View qtyStepperView = view.findViewById(R.id.layoutQtyStepper);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(qtyStepperView, "findViewById(...)");
        LinearLayout qtyStepper = (LinearLayout) qtyStepperView;
        this.qtyLayout = qtyStepper;
        View minusButtonView = view.findViewById(R.id.btnMinus);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(minusButtonView, "findViewById(...)");
        this.minusButton = (TextView) minusButtonView;
        View plusButtonView = view.findViewById(R.id.btnPlus);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plusButtonView, "findViewById(...)");
        this.plusButton = (TextView) plusButtonView;
        View qtyView = view.findViewById(R.id.tvQty);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(qtyView, "findViewById(...)");
        this.qtyText = (TextView) qtyView;
    }
}
