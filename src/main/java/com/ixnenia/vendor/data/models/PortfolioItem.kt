/*
 * Binds one portfolio entry, an image URL with an optional caption, to its JSON keys; omitted keys
 * keep the defaults shown, such as 0 for sortOrder.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class PortfolioItem(
    @SerializedName("portfolioId") val portfolioId: Int = 0,
    @SerializedName("imageUrl")    val imageUrl: String = "",
    @SerializedName("caption")     val caption: String? = null,
    @SerializedName("sortOrder")   val sortOrder: Int = 0
)
