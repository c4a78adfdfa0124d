/*
 * Vendor registration body. Email, GST number, address, description and coordinates are nullable.
 */
package com.ixnenia.vendor.data.models

data class VendorRegisterRequest(
    val shopName: String,
    val ownerName: String,
    val mobile: String,
    val email: String?,
    val gstNo: String?,
    val address: String?,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?,
    val password: String
)
