package app.vendor;

import com.ixnenia.vendor.data.models.VendorPublicProduct;

import pairs.CartEntry;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A single process-wide cart holding one vendor's items at a time. Entries are keyed by product id
 * as (product, quantity), in insertion order.
 */
public abstract class Cart {
    public static int cartVendorId;
    public static final LinkedHashMap cartItems = new LinkedHashMap();
    public static String cartVendorName = "";
    public static ShopStatusUpdater cartListener;

    public static final void addItem(int vendorId, String vendorName, VendorPublicProduct product) {
        q6.i.f(vendorName, "vendorName");
        q6.i.f(product, "product");
        int previousVendorId = cartVendorId;
        LinkedHashMap linkedHashMap = cartItems;
        // Adding a product from another vendor discards the current cart. Vendor id 0 means no
        // vendor yet, so nothing is cleared.
        if (previousVendorId != 0 && previousVendorId != vendorId) {
            linkedHashMap.clear();
        }

        cartVendorId = vendorId;
        cartVendorName = vendorName;
        CartEntry existing = (CartEntry) linkedHashMap.get(product.getProductId());
        Integer productId = product.getProductId();
        int quantity = existing != null ? ((Number) existing.second).intValue() : 0;
        // Each call adds exactly one unit.
        quantity++;
        linkedHashMap.put(productId, new CartEntry(product, Integer.valueOf(quantity)));
        // The listener is notified after every add.
        ShopStatusUpdater listener = cartListener;
        if (listener != null) {
            listener.update();
        }
    }

    public static final int getTotalQuantity() {
        Iterable iterable = cartItems.values();
        q6.i.e(iterable, "<get-values>(...)");
        Iterator iterator = iterable.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            count += ((Number) ((CartEntry) iterator.next()).second).intValue();
        }

        return count;
    }

    public static final double getTotalPrice() {
        Iterable iterable = cartItems.values();
        q6.i.e(iterable, "<get-values>(...)");
        Iterator iterator = iterable.iterator();
        double total = 0.0;
        while (iterator.hasNext()) {
            CartEntry entry = (CartEntry) iterator.next();
            // Sum of quantity × price; for example 2 × 150.0 + 1 × 50.0 = 350.0. An empty cart
            // gives 0.0.
            total += ((Number) entry.second).doubleValue() * ((VendorPublicProduct) entry.first).getPrice();
        }

        return total;
    }
}
