/*
 * Generic wrapper for API replies, pairing a success flag and a message with an optional typed
 * payload.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: T? = null
)
