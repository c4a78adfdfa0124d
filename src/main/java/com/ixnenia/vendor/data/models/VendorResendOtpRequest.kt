/*
 * Body of a vendor resend-code request, holding only the mobile number.
 */
package com.ixnenia.vendor.data.models

data class VendorResendOtpRequest(val mobile: String)
