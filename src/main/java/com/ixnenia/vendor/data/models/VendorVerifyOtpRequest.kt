package com.ixnenia.vendor.data.models

data class VendorVerifyOtpRequest(val mobile: String, val otp: String)
