/*
 * Request body carrying only the new order status, as a free-form string.
 */
package com.ixnenia.vendor.data.models

data class UpdateOrderStatusRequest(val status: String)
