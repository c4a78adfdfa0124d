/*
 * Holds an order id plus the rzp order id, payment id and signature together.
 */
package com.ixnenia.vendor.data.models

data class VendorVerifyPaymentBody(
    val orderId: Int,
    val rzpOrderId: String,
    val rzpPaymentId: String,
    val rzpSignature: String,
)
