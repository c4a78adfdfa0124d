package com.ixnenia.vendor.data.models

// ── Update Profile Request ────────────────────────────────────────────────────

data class UpdateProfileRequest(
    val fullName : String,
    val companyName : String?,
    val category : String,
    val email : String?,
    val gstNo : String?,
    val city : String?,
    val address : String?,
    val bio : String?,
    val experienceYears : Int?,
    val specialization : String?,
    val teamSize : Int?,
    val latitude : Double? = null,
    val longitude : Double? = null
)
