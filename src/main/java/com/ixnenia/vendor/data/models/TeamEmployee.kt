/*
 * Describes one team member, with each field bound by Gson's @SerializedName to a JSON key of the
 * same name.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor, so JSON
 * missing a key keeps defaults such as "Monthly" and "Active".
 */
data class TeamEmployee(
    @SerializedName("employeeId") val employeeId: Int = 0,
    @SerializedName("fullName") val fullName: String = "",
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("designation") val designation: String? = null,
    @SerializedName("photoUrl") val photoUrl: String? = null,
    @SerializedName("aadhaarMasked") val aadhaarMasked: String? = null,
    @SerializedName("salaryType") val salaryType: String = "Monthly",
    @SerializedName("baseSalary") val baseSalary: Double = 0.0,
    @SerializedName("joiningDate") val joiningDate: String? = null,
    @SerializedName("status") val status: String = "Active",
    @SerializedName("todayAttendance") val todayAttendance: String? = null
)
