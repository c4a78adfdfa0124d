/*
 * Holds a checkout result: a local orderId paired with rzpOrderId, plus keyId and currency, with
 * amount as an Int and totalAmount as a Double.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class VendorCheckoutResponseData(
    @SerializedName("orderId") val orderId: Int = 0,
    @SerializedName("rzpOrderId") val rzpOrderId: String = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("currency") val currency: String = "INR",
    @SerializedName("keyId") val keyId: String = "",
    @SerializedName("totalAmount") val totalAmount: Double = 0.0
)
