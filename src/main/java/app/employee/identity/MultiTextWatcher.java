/*
 * Listens for text changes and runs one of three behaviours chosen by kind. Kind 0 calls a stored
 * no-argument function after every edit. Kind 2 restarts a material search on each keystroke,
 * cancelling the previous search job first. Any other kind filters a product list by name. The
 * target object is cast according to kind, so it must be a Function0, a BuyMaterialFragment or a
 * ProductsFragment respectively.
 */
package app.employee.identity;

import android.text.Editable;
import android.text.TextWatcher;


import com.google.android.material.textfield.TextInputLayout;
import com.ixnenia.vendor.data.models.VendorProduct;
import com.ixnenia.vendor.ui.material.BuyMaterialFragment;
import com.ixnenia.vendor.ui.products.ProductsFragment;

import java.util.ArrayList;

import app.coroutines.SuspendedAction;
import app.vendor.ProductListAdapter;

public final class MultiTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public MultiTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            case 2:
                return;
            // Reached for kind 1 and any kind other than 0 and 2; the work for kind 2 happens in
            // onTextChanged instead.
            default:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                ProductListAdapter productListAdapter = productsFragment.adapter;
                if (productListAdapter != null) {
                    String valueOf = String.valueOf(editable);
                    ArrayList arrayList = (ArrayList) productListAdapter.onRemoveClick;
                    ArrayList filtered;
                    // A blank query, whitespace-only included, shows a copy of the full list.
                    // Otherwise names are matched case-insensitively as substrings, so "cem" keeps
                    // "Cement" and "White Cement". Without an adapter the change is ignored.
                    if (kotlin.text.StringsKt.isBlank(valueOf)) {
                        filtered = new ArrayList(arrayList);
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object item : arrayList) {
                            if (kotlin.text.StringsKt.contains(((VendorProduct) item).getName(), valueOf, true)) {
                                arrayList2.add(item);
                            }
                        }
                        filtered = new ArrayList(arrayList2);
                    }
                    // The full list in onRemoveClick is left unchanged; only the list in
                    // onToggleClick is replaced, and then notifyDataSetChanged redraws all rows.
                    productListAdapter.onToggleClick = filtered;
                    productListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i9, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i9, int i10, int i11) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                BuyMaterialFragment buyMaterialFragment = (BuyMaterialFragment) this.target;
                kotlinx.coroutines.Job searchJob = buyMaterialFragment.searchJob;
                if (searchJob != null) {
                    // Cancelling first means only the job for the latest text stays active.
                    searchJob.cancel(null);
                }
                buyMaterialFragment.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(buyMaterialFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendedAction(buyMaterialFragment, charSequence, null, 20));
                return;
            default:
                return;
        }
    }
}
