/*
 * Writes a vendor's session fields into the given mutable preferences and always sets the role to
 * "Vendor", so RoleFlow emits "Vendor".
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.MutablePreferences

suspend fun saveVendor(
    preferences: MutablePreferences,
    vendorId: Int,
    shopName: String,
    ownerName: String,
    mobile: String,
    gstNo: String?,
    isVerified: Boolean,
    token: String
) {
    preferences[PrefsManager.ROLE] = "Vendor"
    preferences[PrefsManager.VENDOR_ID] = vendorId
    preferences[PrefsManager.SHOP_NAME] = shopName
    preferences[PrefsManager.OWNER_NAME] = ownerName
    preferences[PrefsManager.MOBILE] = mobile
    // The GST key takes a non-null String, so a missing GST number is stored as an empty string.
    preferences[PrefsManager.GST_NO] = gstNo ?: ""
    preferences[PrefsManager.IS_VERIFIED] = isVerified
    preferences[PrefsManager.TOKEN] = token
}
