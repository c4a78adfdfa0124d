/*
 * Product as buyers see it; checkout sends its productId together with a quantity.
 */
package com.ixnenia.vendor.data.models

data class VendorPublicProduct(
    val productId: Int = 0,
    val name: String = "",
    val category: String? = null,
    val price: Double = 0.0,
    val unit: String = "",
    val imageUrl: String? = null
)
