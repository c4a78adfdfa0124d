/*
 * One catalog service, nested in a category's services list.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class PartnerJobCatalogService(
    @SerializedName("serviceId") val serviceId: Int = 0,
    @SerializedName("name") val name: String = "",
)
