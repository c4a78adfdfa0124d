/*
 * Describes one chat in a vendor's chat list: the other party's type, name and mobile, the last
 * activity time as a string, and the unread count.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class VendorChatSummary(
    @SerializedName("chatId") val chatId: Int = 0,
    @SerializedName("partyType") val partyType: String = "Worker",
    @SerializedName("workerName") val workerName: String = "",
    @SerializedName("workerMobile") val workerMobile: String = "",
    @SerializedName("lastMessageAt") val lastMessageAt: String = "",
    @SerializedName("unreadCount") val unreadCount: Int = 0,
    @SerializedName("lastMessage") val lastMessage: String? = null
)
