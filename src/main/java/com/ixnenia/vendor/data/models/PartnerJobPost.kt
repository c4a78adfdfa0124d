/*
 * Holds one job post read from JSON, with each property bound to its JSON key by name; missing
 * text fields fall back to empty strings or null, and status and wageUnit fall back to fixed
 * labels.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * from it, so keys absent from the JSON keep these values, such as workersNeeded 1 and
 * acceptedWorkers 0.
 */
data class PartnerJobPost(
    @SerializedName("jobPostId")       val jobPostId: Int = 0,
    @SerializedName("jobCode")         val jobCode: String = "",
    @SerializedName("title")           val title: String = "",
    @SerializedName("description")     val description: String? = null,
    @SerializedName("category")        val category: String = "",
    @SerializedName("siteAddress")     val siteAddress: String = "",
    @SerializedName("city")            val city: String? = null,
    @SerializedName("wageAmount")      val wageAmount: Double = 0.0,
    @SerializedName("wageUnit")        val wageUnit: String = "Per day",
    @SerializedName("workersNeeded")   val workersNeeded: Int = 1,
    @SerializedName("acceptedWorkers") val acceptedWorkers: Int = 0,
    @SerializedName("status")          val status: String = "Open",
    @SerializedName("startDate")       val startDate: String? = null,
    @SerializedName("endDate")         val endDate: String? = null,
    @SerializedName("createdAt")       val createdAt: String? = null
)
