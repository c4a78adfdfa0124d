/*
 * Keeps one process-wide cart of products from a single vendor, keyed by productId with a running
 * quantity, and calls onCartChanged after each addProduct, removeOne and clear. Adding a product
 * from a different vendor first discards the existing lines. A vendorId of 0 means no vendor is
 * set yet.
 */
package com.ixnenia.vendor.ui.material

import com.ixnenia.vendor.data.models.VendorPublicProduct

object MaterialCartManager {

    private val items = mutableMapOf<Int, Pair<VendorPublicProduct, Int>>() // productId → (product, qty)
    var vendorId: Int = 0
    var vendorName: String = ""

    var onCartChanged: (() -> Unit)? = null

    fun addProduct(vendorId: Int, vendorName: String, product: VendorPublicProduct) {
        if (this.vendorId != 0 && this.vendorId != vendorId) {
            items.clear() // Clear if switching vendors
        }
        this.vendorId = vendorId
        this.vendorName = vendorName
        val existing = items[product.productId]
        // Adding the same productId again stores the newest product object and increments the
        // count, for example from 2 to 3.
        items[product.productId] = Pair(product, (existing?.second ?: 0) + 1)
        onCartChanged?.invoke()
    }

    fun removeOne(productId: Int) {
        val entry = items[productId] ?: return
        // At quantity 1 the line is removed, so quantityOf then returns 0; an unknown id returns
        // early without firing onCartChanged.
        if (entry.second <= 1) items.remove(productId)
        else items[productId] = Pair(entry.first, entry.second - 1)
        onCartChanged?.invoke()
    }

    fun quantityOf(productId: Int): Int = items[productId]?.second ?: 0

    fun getItemCount(): Int = items.values.sumOf { it.second }

    fun getTotal(): Double = items.values.sumOf { it.first.price * it.second }

    fun getCartItems(): List<Pair<VendorPublicProduct, Int>> = items.values.toList()

    fun clear() {
        items.clear()
        vendorId = 0
        vendorName = ""
        onCartChanged?.invoke()
    }
}
