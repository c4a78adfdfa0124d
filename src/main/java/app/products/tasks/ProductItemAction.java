/*
 * Kotlin function object that handles a product row action inside the products fragment. Action 0
 * launches a ProductFetchTask coroutine for the product. Any other action opens AddProductActivity
 * with the product's fields copied into intent extras. Both paths return Unit.
 */
package app.products.tasks;

import android.content.Intent;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.ixnenia.vendor.data.models.VendorProduct;
import com.ixnenia.vendor.ui.products.AddProductActivity;
import com.ixnenia.vendor.ui.products.ProductsFragment;

import java.util.ArrayList;

public final class ProductItemAction implements Function1 {
    public final ProductsFragment fragment;
    public final int action;

    public ProductItemAction(ProductsFragment productsFragment, int action) {
        this.action = action;
        this.fragment = productsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.action;
        // Throws ClassCastException if the argument is not a VendorProduct.
        VendorProduct product = (VendorProduct) obj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
                ProductsFragment productsFragment = this.fragment;
                // The fetch runs in the fragment's lifecycle scope, so it is cancelled once the
                // fragment's lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(productsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProductFetchTask(productsFragment, product, null));
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
                ProductsFragment hostFragment = this.fragment;
                Intent intent = new Intent(hostFragment.requireContext(), (Class<?>) AddProductActivity.class);
                intent.putExtra("extra_product_id", product.getProductId());
                intent.putExtra("extra_product_name", product.getName());
                intent.putExtra("extra_product_description", product.getDescription());
                intent.putExtra("extra_product_price", product.getPrice());
                intent.putExtra("extra_product_unit", product.getUnit());
                // Stock is optional. A null value writes no extra at all, so the receiver sees the
                // key missing rather than a 0.
                Number stockQty = product.getStockQty();
                if (stockQty != null) {
                    intent.putExtra("extra_product_stock", stockQty.intValue());
                }
                intent.putExtra("extra_product_category", product.getCategory());
                intent.putExtra("extra_product_image_url", product.getImageUrl());
                // At most three image URLs are passed: five become the first three, and two stay
                // two. The ArrayList copy is the type that putStringArrayListExtra needs.
                intent.putStringArrayListExtra("extra_product_image_urls", new ArrayList<>(CollectionsKt.take(product.getImageUrls(), 3)));
                intent.putExtra("extra_product_sort_order", product.getSortOrder());
                hostFragment.startActivity(intent);
                break;
        }
        return unit;
    }
}
