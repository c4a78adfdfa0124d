/*
 * Holds earnings totals decoded by Gson from the named JSON keys. The three Double fields carry
 * advance amounts and the four Int fields carry project and enquiry counts. Every field defaults
 * to zero.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class EarningsSummary(
    @SerializedName("totalAdvanceReceived") val totalAdvanceReceived: Double = 0.0,
    @SerializedName("thisMonthAdvance") val thisMonthAdvance: Double = 0.0,
    @SerializedName("pipelineAdvance") val pipelineAdvance: Double = 0.0,
    @SerializedName("activeProjects") val activeProjects: Int = 0,
    @SerializedName("awaitingPayment") val awaitingPayment: Int = 0,
    @SerializedName("newEnquiries") val newEnquiries: Int = 0,
    @SerializedName("totalEnquiries") val totalEnquiries: Int = 0
)
