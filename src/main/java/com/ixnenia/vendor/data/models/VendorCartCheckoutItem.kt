/*
 * One checkout cart line, pairing a product id with the quantity ordered.
 */
package com.ixnenia.vendor.data.models

data class VendorCartCheckoutItem(
    val productId: Int,
    val quantity: Int
)
