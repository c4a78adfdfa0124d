/*
 * Chat id and customer name for an order's contact, defaulting to zero and empty.
 */
package com.ixnenia.vendor.data.models

data class VendorOrderContact(val chatId: Int = 0, val customerName: String = "")
