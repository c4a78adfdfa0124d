/*
 * Pairs a required service name with a nullable price range string.
 */
package com.ixnenia.vendor.data.models

data class AddServiceRequest(
    val serviceName: String,
    val priceRange: String?
)
