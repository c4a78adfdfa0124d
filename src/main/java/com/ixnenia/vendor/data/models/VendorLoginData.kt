/*
 * Holds the vendor profile, verification flags and token returned by login, with Gson matching
 * each JSON key named in SerializedName.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class VendorLoginData(
    @SerializedName("vendorId") val vendorId: Int = 0,
    @SerializedName("shopName") val shopName: String = "",
    @SerializedName("ownerName") val ownerName: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("gstNo") val gstNo: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean = false,
    @SerializedName("gstVerified") val gstVerified: Boolean = false,
    @SerializedName("token") val token: String = ""
)
