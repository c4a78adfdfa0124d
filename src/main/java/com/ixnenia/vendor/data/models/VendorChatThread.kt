/*
 * Holds the messages of one chat under its chatId; messages defaults to an empty list.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class VendorChatThread(
    @SerializedName("chatId") val chatId: Int = 0,
    @SerializedName("messages") val messages: List<VendorChatMessage> = emptyList()
)
