/*
 * Holds one worker who accepted a partner job, filled by Gson from the JSON keys named in each
 * annotation; absent keys keep their defaults.
 */
package com.ixnenia.vendor.data.models

import com.google.gson.annotations.SerializedName

data class PartnerJobAcceptedWorker(
    @SerializedName("workerAppId") val workerAppId: Int = 0,
    @SerializedName("workerId") val workerId: Int = 0,
    @SerializedName("fullName") val fullName: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("skill") val skill: String = "",
    @SerializedName("address") val address: String? = null,
    @SerializedName("rating") val rating: Double = 0.0,
    @SerializedName("status") val status: String = "Accepted",
    @SerializedName("acceptedAt") val acceptedAt: String? = null,
)
