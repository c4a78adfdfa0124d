package app.location

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Flows emit null for keys never written; the suspend getters read one snapshot with first() and
 * return.
 */
class UserPreferences(private val ctx: Context) {

    // ── Keys ──────────────────────────────────────────────────────────────────

    companion object {
        /**
         * These strings are the stored key names; renaming one leaves values saved under the old
         * name unreadable.
         */
        val ACCOUNT_ROLE_KEY       = stringPreferencesKey("account_role")
        val AUTH_TOKEN_KEY         = stringPreferencesKey("auth_token")
        val MOBILE_KEY             = stringPreferencesKey("mobile")
        val VENDOR_ID_KEY          = stringPreferencesKey("vendor_id")
        val SHOP_NAME_KEY          = stringPreferencesKey("shop_name")
        val OWNER_NAME_KEY         = stringPreferencesKey("owner_name")
        val GST_NO_KEY             = stringPreferencesKey("gst_no")
        val IS_VERIFIED_KEY        = booleanPreferencesKey("is_verified")
        val GST_VERIFIED_KEY       = booleanPreferencesKey("gst_verified")
        val PROFESSIONAL_ID_KEY    = stringPreferencesKey("professional_id")
        val PROF_FULL_NAME_KEY     = stringPreferencesKey("prof_full_name")
        val PROF_COMPANY_NAME_KEY  = stringPreferencesKey("prof_company_name")
        val PROF_CATEGORY_KEY      = stringPreferencesKey("prof_category")
        val PROF_GST_NO_KEY        = stringPreferencesKey("prof_gst_no")
        val PROF_IS_VERIFIED_KEY   = booleanPreferencesKey("prof_is_verified")
    }

    // ── Flows ─────────────────────────────────────────────────────────────────

    val mobileFlow: Flow<String?>          = ctx.dataStore.data.map { it[MOBILE_KEY] }
    /**
     * Each flow maps the whole preferences snapshot, so it emits again on a write to any key, even
     * when its own value is unchanged.
     */
    val vendorIdFlow: Flow<String?>        = ctx.dataStore.data.map { it[VENDOR_ID_KEY] }
    val shopNameFlow: Flow<String?>        = ctx.dataStore.data.map { it[SHOP_NAME_KEY] }
    val ownerNameFlow: Flow<String?>       = ctx.dataStore.data.map { it[OWNER_NAME_KEY] }
    val isVerifiedFlow: Flow<Boolean?>     = ctx.dataStore.data.map { it[IS_VERIFIED_KEY] }
    val gstVerifiedFlow: Flow<Boolean?>    = ctx.dataStore.data.map { it[GST_VERIFIED_KEY] }
    val profFullNameFlow: Flow<String?>    = ctx.dataStore.data.map { it[PROF_FULL_NAME_KEY] }
    val profCompanyNameFlow: Flow<String?> = ctx.dataStore.data.map { it[PROF_COMPANY_NAME_KEY] }
    val profCategoryFlow: Flow<String?>    = ctx.dataStore.data.map { it[PROF_CATEGORY_KEY] }
    val profGstNoFlow: Flow<String?>       = ctx.dataStore.data.map { it[PROF_GST_NO_KEY] }
    val profIsVerifiedFlow: Flow<Boolean?> = ctx.dataStore.data.map { it[PROF_IS_VERIFIED_KEY] }

    // ── Suspend Getters (for one-shot reads from coroutines) ──────────────────

    // Stored account role, "Vendor" when none is saved
    suspend fun getVendorName(): String = ctx.dataStore.data.first()[ACCOUNT_ROLE_KEY] ?: "Vendor"

    /**
     * An absent token comes back as an empty string, so callers cannot tell a missing token from a
     * saved empty one.
     */
    suspend fun getAuthToken(): String {
        return  ctx.dataStore.data.first()[AUTH_TOKEN_KEY] ?: ""
    }
    /**
     * A token of only whitespace counts as logged out, the same as a missing one.
     */
    suspend fun isLoggedIn(): Boolean {
        val token =  ctx.dataStore.data.first()[AUTH_TOKEN_KEY]
        return !token.isNullOrBlank()
    }
}
