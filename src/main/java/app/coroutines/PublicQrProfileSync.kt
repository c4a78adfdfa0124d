/*
 * Publishes the signed-in account's public QR profile and returns a shareable link, and stores a
 * professional login in preferences. syncPublicQrProfile first asks the role-specific endpoint for
 * an existing profile and returns early if it has a secure token. Otherwise it builds a JSON body
 * from stored preferences, PUTs it to the same URL, and builds the link from the returned token.
 * Both requests are blocking OkHttp calls made inside a suspend function. PublicQrLinkTask wraps
 * this as a suspend function value.
 */
package app.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import app.location.UserPreferences
import com.ixnenia.vendor.BuildConfig
import kotlinx.coroutines.CoroutineScope
import com.ixnenia.vendor.ui.profile.PublicQrProfileActivity
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun PublicQrProfileActivity.syncPublicQrProfile(
    prefs: UserPreferences,
    token: String,
    accountRole: String
): String {
    val client = httpClient
    val auth = "Bearer $token"

    // Either suffix form is stripped, with or without the trailing slash, so a base ending in
    // "/api/vendor/" becomes the bare host before the public path is added.
    val baseUrl = BuildConfig.BASE_URL.removeSuffix("/api/vendor/").removeSuffix("/api/vendor")
    val url = "$baseUrl/api/public/profiles/mine/$accountRole"

    // Reuse the token of an already published profile when there is one
    val getReq = Request.Builder().url(url).header("Authorization", auth).get().build()
    // A failed status, a missing "data" object or a blank token falls through to the PUT below;
    // network errors from execute propagate to the caller.
    client.newCall(getReq).execute().use { res ->
        if (res.isSuccessful) {
            // An empty body becomes "", which the JSONObject constructor rejects with a
            // JSONException.
            val json = JSONObject(res.body?.string() ?: "")
            val data = json.optJSONObject("data")
            if (data != null) {
                // This local token shadows the parameter, which is already captured in auth.
                val token = data.optString("secureToken")
                if (!token.isBlank()) return "https://profiles.partnerportal.example/pro.html?token=$token"
            }
        }
    }

    val name: String
    val category: String
    // Role "P" shows the company name, falling back to the full name when blank.
    if (accountRole == "P") {
        name = prefs.companyName.first().ifBlank { prefs.fullName.first() }
        category = prefs.category.first()
    } else {
        name = prefs.shopName.first()
        category = "Vendor Partner"
    }

    val body = JSONObject().apply {
        // A blank name is sent as the fallback display name, and services repeats the category.
        put("displayName", name.ifBlank { "Creative Partner" })
        put("category", category)
        put("services", category)
        put("city", "Bhiwandi")
        put("isPublic", true)
    }

    val putReq = Request.Builder()
        .url(url)
        .header("Authorization", auth)
        .put(body.toString().toRequestBody("application/json".toMediaType()))
        .build()

    // Throws IllegalStateException on a failed status, a missing "data" object or a blank
    // secureToken.
    return client.newCall(putReq).execute().use { res ->
        if (!res.isSuccessful) throw IllegalStateException("Profile request failed")
        val json = JSONObject(res.body?.string() ?: "")
        val data = json.optJSONObject("data") ?: throw IllegalStateException("Invalid response")
        val secureToken = data.optString("secureToken")
        if (secureToken.isBlank()) throw IllegalStateException("Missing token")
        "https://profiles.partnerportal.example/pro.html?token=$secureToken"
    }
}

/**
 * Null companyName and gstNo are stored as empty strings so every key gets a value.
 */
fun saveProfessionalSession(
    prefs: MutablePreferences,
    professionalId: Int,
    fullName: String,
    companyName: String?,
    category: String,
    mobile: String,
    gstNo: String?,
    isVerified: Boolean,
    token: String
) {
    prefs[UserPreferences.ACCOUNT_ROLE_KEY] = "Professional"
    prefs[UserPreferences.PROFESSIONAL_ID_KEY] = professionalId
    prefs[UserPreferences.PROF_FULL_NAME_KEY] = fullName
    prefs[UserPreferences.PROF_COMPANY_NAME_KEY] = companyName ?: ""
    prefs[UserPreferences.PROF_CATEGORY_KEY] = category
    prefs[UserPreferences.MOBILE_KEY] = mobile
    prefs[UserPreferences.PROF_GST_NO_KEY] = gstNo ?: ""
    prefs[UserPreferences.PROF_IS_VERIFIED_KEY] = isVerified
    prefs[UserPreferences.AUTH_TOKEN_KEY] = token
}

/** The IO block that publishes the signed-in profile and returns its public link. */
class PublicQrLinkTask(
    private val token: String,
    private val segment: String,
    private val activity: PublicQrProfileActivity,
    private val prefs: UserPreferences
) : suspend (CoroutineScope) -> String {
    /**
     * Passes segment through as the account role.
     */
    override suspend fun invoke(scope: CoroutineScope): String = activity.syncPublicQrProfile(prefs, token, segment)
}
