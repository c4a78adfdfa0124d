/*
 * Vendor reset body keyed by email, unlike the professional one, which takes mobile or email.
 */
package com.ixnenia.vendor.data.models

data class VendorResetPasswordRequest(val email: String, val otp: String, val newPassword: String)
