/*
 * Shop summary. Owner, distance, coordinates, mobile and address may be null, and the detail
 * screen shows name, owner, address and the verified badge.
 */
package com.ixnenia.vendor.data.models

data class VendorShopSummary(
    val vendorId: Int = 0,
    val shopName: String = "",
    val ownerName: String? = null,
    val isVerified: Boolean = false,
    val productCount: Int = 0,
    val logoUrl: String? = null,
    val distanceKm: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val mobile: String? = null,
    val address: String? = null
)
