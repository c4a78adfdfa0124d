/*
 * Service entry with an id, a name and an optional price range text.
 */
package com.ixnenia.vendor.data.models

data class ServiceItem(
    val serviceId: Int = 0,
    val serviceName: String = "",
    val priceRange: String? = null
)
