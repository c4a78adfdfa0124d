/*
 * Routes a tap on a product row's button to one of two adapter callbacks, passing along the
 * product that the row was built for.
 */
package app.products.tasks;

import android.view.View;

import app.vendor.ProductListAdapter;

import com.ixnenia.vendor.data.models.VendorProduct;

public final class ProductActionClickListener implements View.OnClickListener {
    public final ProductListAdapter callbacks;
    public final VendorProduct product;
    public final int action;

    public ProductActionClickListener(ProductListAdapter productListAdapter, VendorProduct vendorProduct, int action) {
        this.action = action;
        this.callbacks = productListAdapter;
        this.product = vendorProduct;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to onAddClick and any other action to source. Both fields are cast to
        // ProductItemAction, so any other type stored there throws ClassCastException.
        switch (this.action) {
            case 0:
                ((ProductItemAction) this.callbacks.onAddClick).invoke(this.product);
                break;
            default:
                ((ProductItemAction) this.callbacks.source).invoke(this.product);
                break;
        }
    }
}
