/*
 * Suspension state for ProductsFragment.loadProducts. It keeps the resumed value and re-enters
 * that method with itself, so the method can continue from the step number kept in label.
 */
package app.products.tasks;

import com.ixnenia.vendor.ui.products.ProductsFragment;

import kotlin.coroutines.Continuation;

public final class ProductsLoadContinuation extends Continuation {
    public final ProductsFragment fragment;
    public Object result;
    public int label;

    public ProductsLoadContinuation(ProductsFragment productsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = productsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, while the low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadProducts(this);
    }
}
