/*
 * Click handler for the add, plus and minus controls of one product row. It passes the row's
 * product to one of the adapter's three callbacks, chosen by action. It then asks the adapter to
 * redraw that position, so the quantity and button visibility are read again from Cart.
 */
package app.vendor;

import android.view.View;

import app.ui.listeners.ItemMapper;

import com.ixnenia.vendor.data.models.VendorPublicProduct;

public final class ProductActionListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    public final VendorPublicProduct product;
    public final int position;
    public final int action; // 0 = add, 1 = plus, 2 = minus
    /**
     * position is the index captured when the row was bound, and notifyItemChanged is given that
     * stored value.
     */
    public ProductActionListener(ProductListAdapter adapter, VendorPublicProduct product, int position, int action) {
        this.adapter = adapter; this.product = product; this.position = position; this.action = action;
    }
    @Override public void onClick(View v) {
        switch (action) {
            case 0:
                adapter.onAddClick.invoke(product);
                adapter.notifyItemChanged(position);
                break;
            case 1:
                ((CartProductHandler) adapter.onRemoveClick).invoke(product);
                adapter.notifyItemChanged(position);
                break;
            default:
                ((ItemMapper) adapter.onToggleClick).invoke(product);
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
