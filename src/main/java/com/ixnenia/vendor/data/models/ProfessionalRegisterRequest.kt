/*
 * Registration body for a professional. Category, name, mobile and password are non-null, and
 * every other field is nullable.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalRegisterRequest(
    val category: String,
    val fullName: String,
    val companyName: String?,
    val mobile: String,
    val email: String?,
    val gstNo: String?,
    val city: String?,
    val address: String?,
    val bio: String?,
    val experienceYears: Int?,
    val specialization: String?,
    val teamSize: Int?,
    val password: String
)
