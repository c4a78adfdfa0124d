/*
 * Checkout body for one vendor, holding cart lines, a delivery address and optional notes.
 */
package com.ixnenia.vendor.data.models

data class VendorCartCheckoutRequest(
    val vendorId: Int,
    val items: List<VendorCartCheckoutItem>,
    val deliveryAddress: String,
    val notes: String? = null
)
