/*
 * customerMobile is required, while messageText and imageUrl are each optional and default to
 * null.
 */
package com.ixnenia.vendor.data.models

data class VendorCustomerChatMessageRequest(
    val customerMobile: String,
    val messageText: String? = null,
    val imageUrl: String? = null
)
