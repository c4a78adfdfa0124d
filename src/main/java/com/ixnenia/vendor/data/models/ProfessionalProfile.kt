/*
 * Holds a professional's profile. Every property has a default: text fields are empty, numbers are
 * zero, isVerified is false and optional fields are null.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalProfile(
    val professionalId: Int = 0,
    val fullName: String = "",
    val companyName: String? = null,
    val category: String = "",
    val mobile: String = "",
    val photoUrl: String? = null,
    val rating: Double = 0.0,
    val experienceYears: Int = 0,
    val teamSize: Int? = null,
    val specialization: String? = null,
    val email: String? = null,
    val gstNo: String? = null,
    val city: String? = null,
    val address: String? = null,
    val bio: String? = null,
    val isVerified: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null
)
