/*
 * Describes one requested room or item of an inquiry; a missing quantity defaults to 1.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class InquiryRequirement(
    @SerializedName("roomOrItem") val roomOrItem: String = "",
    @SerializedName("details") val details: String? = null,
    @SerializedName("quantity") val quantity: Int = 1
)
