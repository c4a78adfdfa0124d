/*
 * Vendor's own product entry. Stock, category and image may be null, imageUrls defaults to empty,
 * and a new instance starts active.
 */
package com.ixnenia.vendor.data.models

data class VendorProduct(
    val productId: Int = 0,
    val name: String = "",
    val description: String? = null,
    val price: Double = 0.0,
    val unit: String = "",
    val stockQty: Int? = null,
    val category: String? = null,
    val imageUrl: String? = null,
    val imageUrls: List<String> = emptyList(),
    val sortOrder: Int = 0,
    val isActive: Boolean = true
)
