/*
 * Holds the job post fields a caller supplies; title, category, siteAddress and wageAmount have no
 * default and must be given, while serviceId may be left null.
 */
package com.ixnenia.vendor.data.models

data class PartnerJobPostRequest(
    val title: String,
    val description: String? = null,
    val category: String,
    val siteAddress: String,
    val city: String? = null,
    val wageAmount: Double,
    val wageUnit: String = "Per day",
    val workersNeeded: Int = 1,
    val startDate: String? = null,
    val endDate: String? = null,
    val serviceId: Int? = null
)
