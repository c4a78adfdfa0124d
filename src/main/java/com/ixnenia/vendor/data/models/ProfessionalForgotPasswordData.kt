/*
 * Gson-mapped payload holding one mobile string, which defaults to empty when the key is missing.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class ProfessionalForgotPasswordData(
    @SerializedName("mobile") val mobile: String = ""
)
