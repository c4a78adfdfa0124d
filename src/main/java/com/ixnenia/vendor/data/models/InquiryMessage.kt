/*
 * Holds one inquiry message, with text or an image URL, mapped by Gson from the JSON keys named in
 * each SerializedName.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class InquiryMessage(
    @SerializedName("senderType") val senderType: String = "",
    @SerializedName("senderName") val senderName: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("createdAt") val createdAt: String = ""
)
