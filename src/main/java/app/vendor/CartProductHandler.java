/*
 * Turns a product tap on the shop detail screen into a Cart entry. invoke casts its argument to
 * VendorPublicProduct, checks it is not null, then passes it to Cart.addItem with the activity's
 * vendor id and shop name.
 */
package app.vendor;

import com.ixnenia.vendor.data.models.VendorPublicProduct;
import com.ixnenia.vendor.ui.material.VendorShopDetailActivity;

import java.util.LinkedHashMap;

/**
 * Cart callback bound to the shop detail screen. Both action values add the product to Cart under
 * this activity's vendorId and shopName, then return kotlin.Unit.INSTANCE.
 */
public final class CartProductHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Only 0 has its own case; every other value goes to the default branch, which runs the same
     * steps.
     */
    public final int action;
    public final VendorShopDetailActivity activity;

    public CartProductHandler(VendorShopDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                VendorPublicProduct p = (VendorPublicProduct) obj;
                // A null argument throws here before Cart is touched. An argument of another type
                // has already failed at the cast above.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
                LinkedHashMap cartItems = Cart.cartItems;
                // vendorId and shopName are read from the activity on every call, so a later
                // change to either field applies to the next tap.
                Cart.addItem(this.activity.vendorId, this.activity.shopName, p);
                return unit;
            }
            default: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                VendorPublicProduct p = (VendorPublicProduct) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
                LinkedHashMap cartItems = Cart.cartItems;
                Cart.addItem(this.activity.vendorId, this.activity.shopName, p);
                return unit;
            }
        }
    }
}
