/*
 * Holds one inquiry as decoded by Gson: customer, project, quote and advance details, plus its
 * requirements and image strings. Every parameter has a default, so Kotlin provides a no-argument
 * constructor, and keys missing from the JSON keep zero, empty, false or empty-list values.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class InquiryDetail(
    @SerializedName("inquiryId") val inquiryId: Int = 0,
    @SerializedName("inquiryCode") val inquiryCode: String? = null,
    @SerializedName("customerName") val customerName: String = "",
    @SerializedName("customerMobile") val customerMobile: String = "",
    @SerializedName("projectType") val projectType: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("status") val status: String = "Submitted",
    @SerializedName("quoteAmount") val quoteAmount: Double? = null,
    @SerializedName("quoteNotes") val quoteNotes: String? = null,
    @SerializedName("advanceAmount") val advanceAmount: Double? = null,
    @SerializedName("advancePaid") val advancePaid: Boolean = false,
    @SerializedName("chatUnlocked") val chatUnlocked: Boolean = false,
    @SerializedName("requirements") val requirements: List<InquiryRequirement> = emptyList(),
    @SerializedName("images") val images: List<String> = emptyList()
)
