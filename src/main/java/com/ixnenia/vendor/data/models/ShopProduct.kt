/*
 * Immutable value for one product: identity, pricing, stock counts, category details and optional
 * display fields.
 */
package com.ixnenia.vendor.data.models

/**
 * No property has a default, so callers must supply all sixteen values.
 */
data class ShopProduct(
    val id: Int,
    val code: String,
    val name: String,
    val description: String?,
    val price: Double,
    val originalPrice: Double?,
    val unit: String,
    val emoji: String?,
    val tag: String?,
    val stockQty: Int,
    val isFeatured: Boolean,
    val inStock: Int,
    val category: String,
    val categoryCode: String,
    val categoryIcon: String?,
    val imageUrl: String?
)
