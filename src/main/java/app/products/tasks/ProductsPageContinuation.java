/*
 * Suspension state for ProductsFragment.loadProductsPage, holding the resumed value, a step label
 * and a page index across suspensions.
 */
package app.products.tasks;

import com.ixnenia.vendor.ui.products.ProductsFragment;

import kotlin.coroutines.Continuation;

public final class ProductsPageContinuation extends Continuation {
    public final ProductsFragment fragment;
    public int index;
    public Object result;
    public int label;

    public ProductsPageContinuation(ProductsFragment productsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = productsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with 0 as the page argument and this object as the continuation; the sign bit
        // on label marks it as a resumption.
        return ProductsFragment.loadProductsPage(this.fragment, 0, this);
    }
}
