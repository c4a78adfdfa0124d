/*
 * Persists a vendor or professional login session in a Preferences DataStore and reads it back,
 * either as flows to observe or as one-shot suspend reads. Every member reads and writes the same
 * ctx.dataStore, so a save made through either session method shows up in every flow and getter
 * here once its edit completes. Missing keys never come back as null: each read substitutes an
 * empty string, false, or the "Vendor" role.
 */
package app.location

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.ixnenia.vendor.utils.dataStore
import app.coroutines.saveProfessionalSession

class UserPreferences(private val ctx: Context) {

    // ── Keys ──────────────────────────────────────────────────────────────────

    companion object {
        @JvmField val ACCOUNT_ROLE_KEY       = stringPreferencesKey("account_role")
        @JvmField val AUTH_TOKEN_KEY         = stringPreferencesKey("auth_token")
        @JvmField val MOBILE_KEY             = stringPreferencesKey("mobile")
        @JvmField val VENDOR_ID_KEY          = intPreferencesKey("vendor_id")
        @JvmField val SHOP_NAME_KEY          = stringPreferencesKey("shop_name")
        @JvmField val OWNER_NAME_KEY         = stringPreferencesKey("owner_name")
        @JvmField val GST_NO_KEY             = stringPreferencesKey("gst_no")
        @JvmField val IS_VERIFIED_KEY        = booleanPreferencesKey("is_verified")
        @JvmField val GST_VERIFIED_KEY       = booleanPreferencesKey("gst_verified")
        /**
         * Vendor and professional data use separate keys, such as GST_NO_KEY and PROF_GST_NO_KEY,
         * so values for both profiles can sit side by side in one store.
         */
        @JvmField val PROFESSIONAL_ID_KEY    = intPreferencesKey("professional_id")
        @JvmField val PROF_FULL_NAME_KEY     = stringPreferencesKey("prof_full_name")
        @JvmField val PROF_COMPANY_NAME_KEY  = stringPreferencesKey("prof_company_name")
        @JvmField val PROF_CATEGORY_KEY      = stringPreferencesKey("prof_category")
        @JvmField val PROF_GST_NO_KEY        = stringPreferencesKey("prof_gst_no")
        @JvmField val PROF_IS_VERIFIED_KEY   = booleanPreferencesKey("prof_is_verified")
    }

    // ── Flows ─────────────────────────────────────────────────────────────────

    val phone: Flow<String>                 = ctx.dataStore.data.map { it[MOBILE_KEY] ?: "" }
    val shopName: Flow<String>              = ctx.dataStore.data.map { it[SHOP_NAME_KEY] ?: "" }
    val ownerName: Flow<String>             = ctx.dataStore.data.map { it[OWNER_NAME_KEY] ?: "" }
    val gstNo: Flow<String>                 = ctx.dataStore.data.map { it[GST_NO_KEY] ?: "" }
    val gstVerified: Flow<Boolean>          = ctx.dataStore.data.map { it[GST_VERIFIED_KEY] ?: false }
    val fullName: Flow<String>              = ctx.dataStore.data.map { it[PROF_FULL_NAME_KEY] ?: "" }
    val companyName: Flow<String>           = ctx.dataStore.data.map { it[PROF_COMPANY_NAME_KEY] ?: "" }
    val category: Flow<String>              = ctx.dataStore.data.map { it[PROF_CATEGORY_KEY] ?: "" }
    val profGstNo: Flow<String>             = ctx.dataStore.data.map { it[PROF_GST_NO_KEY] ?: "" }
    val professionalVerified: Flow<Boolean> = ctx.dataStore.data.map { it[PROF_IS_VERIFIED_KEY] ?: false }

    // ── Suspend Getters (for one-shot reads from coroutines) ──────────────────

    // Stored account role, "Vendor" when none is saved
    suspend fun getAccountRole(): String = ctx.dataStore.data.first()[ACCOUNT_ROLE_KEY] ?: "Vendor"

    suspend fun getAuthToken(): String {
        return  ctx.dataStore.data.first()[AUTH_TOKEN_KEY] ?: ""
    }
    /**
     * A stored but blank token, e.g. "  ", counts as logged out here, while getAuthToken would
     * still return it.
     */
    suspend fun isLoggedIn(): Boolean {
        val token =  ctx.dataStore.data.first()[AUTH_TOKEN_KEY]
        return !token.isNullOrBlank()
    }

    suspend fun saveVendorSession(
        vendorId: Int, shopName: String, ownerName: String, mobile: String, gstNo: String?,
        isVerified: Boolean, gstVerified: Boolean, token: String
    ) {
        // The whole write runs inside one edit call, which DataStore applies atomically; the
        // writer receives that transaction's mutable preferences as its first argument.
        ctx.dataStore.edit { VendorSessionWriter(vendorId, shopName, ownerName, mobile, gstNo, isVerified, gstVerified, token, null).invoke(it, null) }
    }

    suspend fun saveProfessionalSession(
        professionalId: Int, fullName: String, companyName: String?, category: String, mobile: String,
        gstNo: String?, isVerified: Boolean, token: String
    ) {
        // This call passes the preferences as an extra first argument, so it resolves to the
        // imported top-level saveProfessionalSession rather than recursing into this member.
        ctx.dataStore.edit { saveProfessionalSession(it, professionalId, fullName, companyName, category, mobile, gstNo, isVerified, token) }
    }
}
