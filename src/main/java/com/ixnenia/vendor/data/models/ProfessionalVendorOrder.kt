/*
 * Order as a professional sees it. Payment status may be null, and the other fields default to
 * empty or zero.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalVendorOrder(
    val orderId: Int = 0,
    val shopName: String = "",
    val totalAmount: Double = 0.0,
    val orderedAt: String = "",
    val status: String = "",
    val paymentStatus: String? = null
)
