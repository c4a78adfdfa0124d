/*
 * Holds one process-wide shopping cart in static fields, limited to a single vendor at a time.
 * Items are keyed by product id and store a pair of product and quantity. Adding an item notifies
 * cartListener, and both totals are computed by iterating over the pairs.
 */
package app.vendor;

import com.ixnenia.vendor.data.models.VendorPublicProduct;

import kotlin.Pair;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class Cart {
    /**
     * 0 means no vendor yet, so the first addItem never clears the cart.
     */
    public static int cartVendorId;
    /**
     * Keys are product ids and values are Pairs of VendorPublicProduct and Integer quantity.
     * Insertion order is kept, and putting an existing key again does not move it.
     */
    public static final LinkedHashMap cartItems = new LinkedHashMap();
    public static String cartVendorName = "";
    public static ShopStatusUpdater cartListener;

    public static final void addItem(int vendorId, String vendorName, VendorPublicProduct product) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        int previousVendorId = cartVendorId;
        LinkedHashMap linkedHashMap = cartItems;
        // Adding from a different vendor empties the cart. Example: if the cart holds items from
        // vendor 5, adding one from vendor 7 clears them before the new item is counted.
        if (previousVendorId != 0 && previousVendorId != vendorId) {
            linkedHashMap.clear();
        }

        cartVendorId = vendorId;
        cartVendorName = vendorName;
        kotlin.Pair existing = (kotlin.Pair) linkedHashMap.get(product.getProductId());
        Integer productId = product.getProductId();
        // The first add stores quantity 1, and each repeat add of the same product id raises it by
        // one.
        int quantity = existing != null ? ((Number) existing.getSecond()).intValue() : 0;
        quantity++;
        linkedHashMap.put(productId, new kotlin.Pair(product, Integer.valueOf(quantity)));
        ShopStatusUpdater listener = cartListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    public static final int getTotalQuantity() {
        Iterable iterable = cartItems.values();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "<get-values>(...)");
        Iterator iterator = iterable.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            count += ((Number) ((kotlin.Pair) iterator.next()).getSecond()).intValue();
        }

        // An empty cart gives 0; getTotalPrice likewise gives 0.0.
        return count;
    }

    public static final double getTotalPrice() {
        Iterable iterable = cartItems.values();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "<get-values>(...)");
        Iterator iterator = iterable.iterator();
        double total = 0.0;
        while (iterator.hasNext()) {
            kotlin.Pair entry = (kotlin.Pair) iterator.next();
            // Each line total is quantity times unit price. Example: 3 units at 12.5 add 37.5.
            total += ((Number) entry.getSecond()).doubleValue() * ((VendorPublicProduct) entry.getFirst()).getPrice();
        }

        return total;
    }
}
