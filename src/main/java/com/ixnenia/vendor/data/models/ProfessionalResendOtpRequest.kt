/*
 * Body of a resend-code request, holding only the mobile number.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalResendOtpRequest(val mobile: String)
