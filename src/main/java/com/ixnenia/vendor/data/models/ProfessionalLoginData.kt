/*
 * Gson-mapped result of a professional sign-in, carrying profile fields, a token string and a
 * needsOtp flag. Every property has a default, so any key missing from the JSON keeps that value.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties companyName, gstNo and photoUrl default to null, while the non-null ones
 * fall back to 0, an empty string or false.
 */
data class ProfessionalLoginData(
    @SerializedName("professionalId")    val professionalId: Int     = 0,
    @SerializedName("fullName")          val fullName: String        = "",
    @SerializedName("companyName")       val companyName: String?    = null,
    @SerializedName("mobile")            val mobile: String          = "",
    @SerializedName("category")          val category: String        = "",
    @SerializedName("gstNo")             val gstNo: String?          = null,
    @SerializedName("photoUrl")          val photoUrl: String?       = null,
    @SerializedName("isVerified")        val isVerified: Boolean     = false,
    @SerializedName("token")             val token: String           = "",
    @SerializedName("needsOtp")          val needsOtp: Boolean       = false
)
