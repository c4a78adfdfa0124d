/*
 * Earnings payload holding a summary and recent payments, which default to a fresh summary and an
 * empty list.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class EarningsData(
    @SerializedName("summary") val summary: EarningsSummary = EarningsSummary(),
    @SerializedName("recent") val recent: List<EarningsRecentPayment> = emptyList()
)
