/*
 * Chat message read from JSON by Gson. Each key is fixed by SerializedName, so renaming a Kotlin
 * property keeps the JSON key names unchanged.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class VendorChatMessage(
    @SerializedName("messageId")
    val messageId: Int = 0,
    @SerializedName("senderType")
    val senderType: String = "",
    @SerializedName("messageText")
    val messageText: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("isRead")
    val isRead: Boolean = false,
    @SerializedName("sentAt")
    val sentAt: String = ""
)
