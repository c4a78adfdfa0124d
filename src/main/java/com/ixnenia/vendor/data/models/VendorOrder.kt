/*
 * Order as a vendor sees it, with party type and worker details. Payment method, delivery address
 * and notes may be null, and the others default to empty or zero.
 */
package com.ixnenia.vendor.data.models

data class VendorOrder(
    val orderId: Int = 0,
    val partyType: String = "",
    val workerName: String = "",
    val workerMobile: String = "",
    val totalAmount: Double = 0.0,
    val status: String = "",
    val paymentStatus: String = "",
    val paymentMethod: String? = null,
    val deliveryAddress: String? = null,
    val notes: String? = null,
    val orderedAt: String = ""
)
