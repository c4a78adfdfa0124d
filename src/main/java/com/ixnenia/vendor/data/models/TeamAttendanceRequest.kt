/*
 * Carries one attendance entry's date and status as strings, with notes defaulting to null.
 */
package com.ixnenia.vendor.data.models

data class TeamAttendanceRequest(
    val attendanceDate: String,
    val status: String,
    val notes: String? = null
)
