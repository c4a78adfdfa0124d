/*
 * One report row; the inquiry code and paidAt may be null.
 */
package com.ixnenia.vendor.data.models

data class ReportTransaction(
    val inquiryCode: String? = null,
    val customerName: String = "",
    val amount: Double = 0.0,
    val paidAt: String? = null
)
