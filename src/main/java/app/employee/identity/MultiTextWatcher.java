package app.employee.identity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.q0_2;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnenia.vendor.data.models.VendorProduct;
import com.ixnenia.vendor.ui.material.BuyMaterialFragment;
import com.ixnenia.vendor.ui.products.ProductsFragment;

import java.util.ArrayList;

import app.coroutines.SuspendedAction;
import app.vendor.ProductListAdapter;
import y6.g1_2;
import y6.y0_2;

/**
 * kind picks the behaviour. Kinds 0 and 1 act after the text changes, kind 2 acts while it
 * changes, and any other kind filters products afterwards.
 */
public final class MultiTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public MultiTextWatcher(int i9, Object obj) {
        this.kind = i9;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ((p6.a_2) this.target).c();
                return;
            case 1:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.u(!textInputLayout.G0, false);
                if (textInputLayout.r) {
                    textInputLayout.n(editable);
                }
                if (textInputLayout.z) {
                    textInputLayout.v(editable);
                    return;
                }
                return;
            case 2:
                return;
            default:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                ProductListAdapter productListAdapter = productsFragment.adapter;
                // Without an adapter the typed text is ignored.
                if (productListAdapter != null) {
                    String valueOf = String.valueOf(editable);
                    // onRemoveClick is read as the source list and is not modified here. The
                    // result of either branch replaces onToggleClick before c() runs.
                    ArrayList arrayList = (ArrayList) productListAdapter.onRemoveClick;
                    ArrayList filtered;
                    // When the T check passes on the text, the whole source list is used.
                    if (x6.e_2.T(valueOf)) {
                        filtered = e6.j_2.t0(arrayList);
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object item : arrayList) {
                            // Each product's name is tested against the full query text, with the
                            // true flag.
                            if (x6.e_2.M(((VendorProduct) item).getName(), valueOf, true)) {
                                arrayList2.add(item);
                            }
                        }
                        filtered = e6.j_2.t0(arrayList2);
                    }
                    productListAdapter.onToggleClick = filtered;
                    productListAdapter.c();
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
        int i12 = this.kind;
        Object obj = this.target;
        switch (i12) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                BuyMaterialFragment buyMaterialFragment = (BuyMaterialFragment) obj;
                // Each keystroke replaces searchJob with a new SuspendedAction launch carrying the
                // current text. Any previous job first has l called on it.
                g1_2 searchJob = buyMaterialFragment.searchJob;
                if (searchJob != null) {
                    searchJob.l(new y0_2(searchJob.o(), null, searchJob));
                }
                buyMaterialFragment.searchJob = y6.y_2.d(q0_2.e(buyMaterialFragment), null, new SuspendedAction(buyMaterialFragment, charSequence, null, 20), 3);
                return;
            default:
                return;
        }
    }
}
