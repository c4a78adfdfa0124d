/*
 * Profile update body. Shop and owner names are required, the rest is nullable, and it has no
 * mobile or password field.
 */
package com.ixnenia.vendor.data.models

data class VendorUpdateProfileRequest(
    val shopName: String,
    val ownerName: String,
    val email: String?,
    val gstNo: String?,
    val address: String?,
    val description: String?,
    val latitude: Double?,
    val longitude: Double?
)
