/*
 * Feeds a RecyclerView in one of two modes fixed by kind at construction. Kind 0 lists a shop's
 * VendorPublicProduct entries from source and reads each product's quantity from the shared Cart
 * map, which decides whether the row shows an Add button or a quantity stepper. Those controls go
 * to ProductActionListener, which calls back into this adapter's callbacks and redraws the row.
 * Other kinds list VendorProduct rows held in onToggleClick, showing stock, an image or
 * placeholder and an active status, and send edit and show/hide taps to
 * ProductActionClickListener. Both modes use the same fields but store different things in them.
 */
package app.vendor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.designkaro.biz.R;
import com.ixnenia.vendor.data.models.VendorProduct;
import com.ixnenia.vendor.data.models.VendorPublicProduct;

import app.products.tasks.ProductActionClickListener;
import app.products.tasks.ProductItemAction;
import app.ui.listeners.ItemMapper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProductListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Every override switches on this value. 0 selects the shop product list with cart controls;
     * any other value, such as the 1 set by the first constructor, selects the vendor rows.
     */
    public final int kind;
    /**
     * Under kind 0 this is the List of VendorPublicProduct shown and counted. Under kind 1 it
     * holds a ProductItemAction, which the methods here never read.
     */
    public Object source;
    public final kotlin.jvm.functions.Function1 onAddClick;
    /**
     * Under kind 0 this holds the callback that the plus button's listener casts to
     * CartProductHandler; under kind 1 it is an empty ArrayList.
     */
    public final Object onRemoveClick;
    /**
     * Under kind 1 this ArrayList is the row list used by getItemCount and onBindViewHolder. Under
     * kind 0 it holds the callback that the minus button's listener casts to ItemMapper.
     */
    public Object onToggleClick;

    /**
     * Builds the vendor-row mode with an empty row list, so getItemCount reports 0 until
     * VendorProduct items are added to onToggleClick.
     */
    public ProductListAdapter(ProductItemAction source, ProductItemAction onAddClick) {
        this.kind = 1;
        this.source = source;
        this.onAddClick = onAddClick;
        this.onRemoveClick = new ArrayList();
        this.onToggleClick = new ArrayList();
    }
    /**
     * Kind 0 passes vendorName to the check but does not store it. source starts as kotlin.collections.EmptyList.INSTANCE until
     * it is replaced.
     */
    public ProductListAdapter(String vendorName, CartProductHandler onAddToCart, CartProductHandler onRemoveFromCart, ItemMapper onToggleActive) {
        this.kind = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        this.source = kotlin.collections.EmptyList.INSTANCE;
        this.onAddClick = onAddToCart;
        this.onRemoveClick = onRemoveFromCart;
        this.onToggleClick = onToggleActive;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vendor_product, viewGroup, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(itemView);
                return new ProductViewHolder(itemView);
            default:
                View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vendor_product_row, viewGroup, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rowView, "inflate(...)");
                return new app.products.tasks.ProductViewHolder(rowView);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // source is cast to a List here, so it must hold a List of VendorPublicProduct
                // whenever the adapter is asked for its count.
                return ((List<VendorPublicProduct>) this.source).size();
            default:
                return ((ArrayList) this.onToggleClick).size();
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                ProductViewHolder holder = (ProductViewHolder) viewHolder;
                View qtyLayout = holder.qtyLayout;
                View addButton = holder.addButton;
                ImageView imageView = holder.imageView;
                // position is below getItemCount, which reads this same list, so the index stays
                // in range while source is unchanged.
                VendorPublicProduct product = (VendorPublicProduct) ((List) this.source).get(position);
                holder.nameText.setText(product.getName());
                TextView categoryText = holder.categoryText;
                String category = product.getCategory();
                categoryText.setText(category == null ? "" : category);
                // String.format uses the default locale. For example, price 450.0 and unit "box"
                // give "₹450.00 / box".
                holder.priceText.setText(String.format("₹%.2f / %s", Arrays.copyOf(new Object[]{Double.valueOf(product.getPrice()), product.getUnit()}, 2)));
                // With no image URL the drawable and any pending load are cleared, so a recycled
                // row does not keep or later get the previous product's picture.
                if (product.getImageUrl() != null) {
                    Glide.with(imageView).load(product.getImageUrl()).into(imageView);
                } else {
                    Glide.with(imageView).clear(imageView);
                    imageView.setImageDrawable(null);
                }
                LinkedHashMap cartItems = Cart.cartItems;
                int productId = product.getProductId();
                // Cart.cartItems maps a product id, boxed here to Integer, to a Pair whose second
                // value is the quantity in the cart.
                kotlin.Pair cartEntry = (kotlin.Pair) Cart.cartItems.get(productId);
                // A product missing from the cart counts as quantity 0, which shows the Add
                // button.
                int quantity = 0;
                if (cartEntry != null) {
                    quantity = ((Number) cartEntry.getSecond()).intValue();
                }
                // Both branches set both views, because a recycled row keeps the visibility from
                // the product it showed before.
                if (quantity > 0) {
                    addButton.setVisibility(View.GONE);
                    qtyLayout.setVisibility(View.VISIBLE);
                    holder.qtyText.setText(String.valueOf(quantity));
                } else {
                    addButton.setVisibility(View.VISIBLE);
                    qtyLayout.setVisibility(View.GONE);
                }
                // Each bind makes new listeners that hold this row's product and position,
                // replacing those left by the row's earlier product.
                addButton.setOnClickListener(new ProductActionListener(this, product, position, 0));
                holder.plusButton.setOnClickListener(new ProductActionListener(this, product, position, 1));
                holder.minusButton.setOnClickListener(new ProductActionListener(this, product, position, 2));
                break;
            default:
                app.products.tasks.ProductViewHolder rowHolder = (app.products.tasks.ProductViewHolder) viewHolder;
                TextView toggleButton = rowHolder.toggleButton;
                View itemView = rowHolder.itemView;
                TextView status = rowHolder.status;
                ImageView productImage = rowHolder.productImage;
                // Under kind 1 the bound item comes from the onToggleClick list, not from source.
                VendorProduct vendorProduct = (VendorProduct) ((ArrayList) this.onToggleClick).get(position);
                rowHolder.productName.setText(vendorProduct.getName());
                rowHolder.price.setText(String.format("₹%.2f / %s", Arrays.copyOf(new Object[]{vendorProduct.getPrice(), vendorProduct.getUnit()}, 2)));
                // A null stock quantity reads "Unlimited stock". Otherwise the number is followed
                // by " in stock".
                String stockQty = vendorProduct.getStockQty() != null ? vendorProduct.getStockQty() + " in stock" : "Unlimited stock";
                TextView categoryStock = rowHolder.categoryStock;
                String rowCategory = vendorProduct.getCategory();
                // When the category is null or blank, only the stock text is shown.
                // Otherwise the result looks like "Tiles · 12 in stock".
                categoryStock.setText((rowCategory == null || kotlin.text.StringsKt.isBlank(rowCategory)) ? stockQty : vendorProduct.getCategory() + " · " + stockQty);
                String imageUrl = vendorProduct.getImageUrl();
                if (imageUrl == null || kotlin.text.StringsKt.isBlank(imageUrl)) {
                    // A load still pending for the row's earlier product must not land here later.
                    Glide.with(itemView).clear(productImage);
                    // The placeholder icon is dimmed to half alpha and inset by 14dp on each side;
                    // at density 2.0 that is 28 px.
                    productImage.setImageResource(android.R.drawable.ic_menu_gallery);
                    productImage.setAlpha(0.5f);
                    int padding = (int) (14 * itemView.getResources().getDisplayMetrics().density);
                    productImage.setPadding(padding, padding, padding, padding);
                } else {
                    // A loaded image resets alpha and padding, because a recycled row may still
                    // carry the placeholder's settings.
                    Glide.with(itemView).load(vendorProduct.getImageUrl()).centerCrop().into(productImage);
                    productImage.setAlpha(1.0f);
                    productImage.setPadding(0, 0, 0, 0);
                }
                // density turns the 20dp corner radius into pixels, for example 40 px at density
                // 2.0.
                float density = itemView.getResources().getDisplayMetrics().density;
                // isActive decides the status pill text, its colors and the toggle label. An
                // active product reads "Active" and offers "Hide"; a hidden one reads "Hidden" and
                // offers "Show".
                if (vendorProduct.isActive()) {
                    status.setText("Active");
                    status.setTextColor(Color.parseColor("#1E5E20"));
                    // Each bind builds a new rounded background for the status pill instead of
                    // reusing the previous one.
                    GradientDrawable activeBackground = new GradientDrawable();
                    activeBackground.setCornerRadius(20 * density);
                    activeBackground.setColor(Color.parseColor("#E8F5E9"));
                    status.setBackground(activeBackground);
                    toggleButton.setText("Hide");
                } else {
                    status.setText("Hidden");
                    status.setTextColor(Color.parseColor("#6B7280"));
                    GradientDrawable hiddenBackground = new GradientDrawable();
                    hiddenBackground.setCornerRadius(20 * density);
                    hiddenBackground.setColor(Color.parseColor("#F3F4F6"));
                    status.setBackground(hiddenBackground);
                    toggleButton.setText("Show");
                }
                // Edit and toggle taps reach ProductActionClickListener as actions 0 and 1, each
                // carrying the VendorProduct bound at this time.
                rowHolder.editButton.setOnClickListener(new ProductActionClickListener(this, vendorProduct, 0));
                toggleButton.setOnClickListener(new ProductActionClickListener(this, vendorProduct, 1));
                break;
        }
    }
}
