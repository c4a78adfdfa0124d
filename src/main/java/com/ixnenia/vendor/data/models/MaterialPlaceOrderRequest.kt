package com.ixnenia.vendor.data.models

// Material Orders Request
data class MaterialPlaceOrderRequest(
    val CustomerName: String,
    val Mobile: String,
    val Email: String,
    val Address: String,
    val Pincode: String,
    val Subtotal: Double,
    val GstAmount: Double,
    val ShippingCharge: Double,
    val TotalAmount: Double,
    val PaymentMethod: String,
    val Items: List<MaterialOrderItemRequest>
)
