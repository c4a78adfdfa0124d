/*
 * Aggregate team figures bound by Gson: employee count, present-today count and salary due, each
 * defaulting to zero.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class TeamSummary(
    @SerializedName("totalEmployees") val totalEmployees: Int = 0,
    @SerializedName("presentToday") val presentToday: Int = 0,
    @SerializedName("salaryDue") val salaryDue: Double = 0.0
)
