/*
 * Carries the mobile number and password a vendor submits to log in.
 */
package com.ixnenia.vendor.data.models

data class VendorLoginRequest(
    val mobile: String,
    val password: String
)
