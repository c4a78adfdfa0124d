/*
 * Outgoing chat message whose text and image URL are both optional and default to null.
 */
package com.ixnenia.vendor.data.models

data class VendorChatMessageRequest(
    val messageText: String? = null,
    val imageUrl: String? = null
)
