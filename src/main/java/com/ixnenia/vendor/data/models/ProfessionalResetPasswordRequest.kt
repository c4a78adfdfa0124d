/*
 * Reset body: one mobile-or-email field, the code and the new password.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalResetPasswordRequest(val mobileOrEmail: String, val otp: String, val newPassword: String)
