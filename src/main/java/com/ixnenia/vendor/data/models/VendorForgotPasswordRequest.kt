/*
 * Data class wrapping one email string as a request payload, with no other fields.
 */
package com.ixnenia.vendor.data.models

data class VendorForgotPasswordRequest(val email: String)
