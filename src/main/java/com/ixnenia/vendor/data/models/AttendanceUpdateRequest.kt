/*
 * Date and status for an attendance update; notes default to null.
 */
package com.ixnenia.vendor.data.models

data class AttendanceUpdateRequest(
    val attendanceDate: String,
    val status: String,
    val notes: String? = null
)
