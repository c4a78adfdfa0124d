/*
 * Request body carrying a payment status, which defaults to "Paid" when the caller omits it.
 */
package com.ixnenia.vendor.data.models

data class UpdateOrderPaymentRequest(
    val paymentStatus: String = "Paid"
)
