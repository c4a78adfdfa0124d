/*
 * Only issueDate is required; endDate and designation default to null.
 */
package com.ixnenia.vendor.data.models

data class ExperienceCertificateRequest(
    val issueDate: String,
    val endDate: String? = null,
    val designation: String? = null
)
