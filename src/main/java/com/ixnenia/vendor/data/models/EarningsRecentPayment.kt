/*
 * Holds one recent advance payment as decoded by Gson; inquiryCode and paidAt may be null, and the
 * other fields default to empty or zero.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class EarningsRecentPayment(
    @SerializedName("inquiryCode") val inquiryCode: String? = null,
    @SerializedName("customerName") val customerName: String = "",
    @SerializedName("advanceAmount") val advanceAmount: Double = 0.0,
    @SerializedName("paidAt") val paidAt: String? = null
)
