/*
 * Product details for adding an item; every field except imageUrls must be passed, and five of
 * them may be null.
 */
package com.ixnenia.vendor.data.models

data class AddProductRequest(
    val name: String,
    val description: String?,
    val price: Double,
    val unit: String,
    val stockQty: Int?,
    val category: String?,
    val imageUrl: String?,
    val sortOrder: Int,
    val imageUrls: List<String>? = null
)
