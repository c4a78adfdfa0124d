/*
 * Code check body: the mobile number and the code sent with it.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalVerifyOtpRequest(val mobile: String, val otp: String)
