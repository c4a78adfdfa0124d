/*
 * Vendor account data with both verification flags and optional coordinates. Optional text fields
 * default to null and the flags to false.
 */
package com.ixnenia.vendor.data.models

data class VendorProfile(
    val vendorId: Int = 0,
    val shopName: String = "",
    val ownerName: String = "",
    val mobile: String = "",
    val email: String? = null,
    val gstNo: String? = null,
    val address: String? = null,
    val description: String? = null,
    val logoUrl: String? = null,
    val isVerified: Boolean = false,
    val gstVerified: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
)
