/*
 * Groups a catalog category with its services; missing JSON fields fall back to 0, an empty name
 * or an empty list.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class PartnerJobCatalogCategory(
    @SerializedName("categoryId") val categoryId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("services") val services: List<PartnerJobCatalogService> = emptyList(),
)
