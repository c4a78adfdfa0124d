/*
 * Summarises one inquiry for a list: customer, project, status, quote and advance figures, and
 * whether chat is unlocked.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves absent
 * keys at these values, such as status Submitted and inquiryId 0.
 */
data class InquirySummary(
    @SerializedName("inquiryId") val inquiryId: Int = 0,
    @SerializedName("inquiryCode") val inquiryCode: String? = null,
    @SerializedName("customerName") val customerName: String = "",
    @SerializedName("customerMobile") val customerMobile: String = "",
    @SerializedName("projectType") val projectType: String = "",
    @SerializedName("status") val status: String = "Submitted",
    @SerializedName("quoteAmount") val quoteAmount: Double? = null,
    @SerializedName("advanceAmount") val advanceAmount: Double? = null,
    @SerializedName("advancePaid") val advancePaid: Boolean = false,
    @SerializedName("chatUnlocked") val chatUnlocked: Boolean = false,
    @SerializedName("createdAt") val createdAt: String = ""
)
