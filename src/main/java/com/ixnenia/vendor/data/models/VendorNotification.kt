/*
 * Notification row. isRead is a var, so it can change in place, and chatId is optional.
 */
package com.ixnenia.vendor.data.models

data class VendorNotification(
    val id: Int = 0,
    val title: String = "",
    val message: String = "",
    val createdAt: String = "",
    var isRead: Boolean = false,
    val chatId: Int? = null
)
