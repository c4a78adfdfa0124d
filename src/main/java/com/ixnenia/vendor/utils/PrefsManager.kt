/*
 * Keeps the signed-in account's session and profile in one Preferences DataStore named
 * "app_prefs", reached through a Context extension property. PrefsManager exposes each stored
 * value as a Flow that emits again whenever the store changes. It also offers suspend one-shot
 * reads that take only the current snapshot. Two save methods each write a whole vendor or
 * professional profile in a single edit and stamp the role. The token and mobile keys are shared
 * by both roles, so the most recent save overwrites them.
 */
package com.ixnenia.vendor.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// ── Single DataStore instance ─────────────────────────────────
val Context.dataStore by preferencesDataStore(name = "app_prefs")

class PrefsManager(private val ctx: Context) {

    companion object {
        val ROLE          = stringPreferencesKey("account_role")    // "Vendor" | "Professional"
        val TOKEN         = stringPreferencesKey("auth_token")

        // Shared
        val MOBILE        = stringPreferencesKey("mobile")

        // Vendor-specific keys
        val VENDOR_ID     = intPreferencesKey("vendor_id")
        val SHOP_NAME     = stringPreferencesKey("shop_name")
        val OWNER_NAME    = stringPreferencesKey("owner_name")
        val GST_NO        = stringPreferencesKey("gst_no")
        val IS_VERIFIED   = booleanPreferencesKey("is_verified")

        // Professional-specific keys
        val PROFESSIONAL_ID  = intPreferencesKey("professional_id")
        val PROF_FULL_NAME   = stringPreferencesKey("prof_full_name")
        val PROF_COMPANY     = stringPreferencesKey("prof_company_name")
        val PROF_CATEGORY    = stringPreferencesKey("prof_category")
        val PROF_GST_NO      = stringPreferencesKey("prof_gst_no")
        val PROF_VERIFIED    = booleanPreferencesKey("prof_is_verified")
    }

    // ── Common ────────────────────────────────────────────────

    val role: Flow<String?> = ctx.dataStore.data.map { it[ROLE] }

    // ── Vendor ────────────────────────────────────────────────

    val vendorId: Flow<Int?>      = ctx.dataStore.data.map { it[VENDOR_ID]  }
    val shopName: Flow<String?>   = ctx.dataStore.data.map { it[SHOP_NAME]   }
    val ownerName: Flow<String?>  = ctx.dataStore.data.map { it[OWNER_NAME]  }
    val mobile: Flow<String?>     = ctx.dataStore.data.map { it[MOBILE]      }
    val gstNo: Flow<String?>      = ctx.dataStore.data.map { it[GST_NO]      }
    // A missing key reads as false rather than null, so before any save this Flow emits false; for
    // example, a fresh install shows the vendor as unverified.
    val isVerified: Flow<Boolean> = ctx.dataStore.data.map { it[IS_VERIFIED] ?: false }
    val authToken: Flow<String?>  = ctx.dataStore.data.map { it[TOKEN] }

    suspend fun saveVendor(
        vendorId: Int, shopName: String, ownerName: String,
        mobile: String, gstNo: String, isVerified: Boolean, token: String
    ) {
        // All writes inside one edit block are applied together, so observers never see a
        // half-saved vendor. Professional keys from an earlier saveProfessional are not removed
        // and stay readable.
        ctx.dataStore.edit { prefs ->
            prefs[ROLE]        = "Vendor"
            prefs[VENDOR_ID]   = vendorId
            prefs[SHOP_NAME]   = shopName
            prefs[OWNER_NAME]  = ownerName
            prefs[MOBILE]      = mobile
            prefs[GST_NO]      = gstNo
            prefs[IS_VERIFIED] = isVerified
            prefs[TOKEN]       = token
        }
    }

    // ── Professional ──────────────────────────────────────────

    val professionalId: Flow<Int?>    = ctx.dataStore.data.map { it[PROFESSIONAL_ID] }
    val profFullName: Flow<String?>   = ctx.dataStore.data.map { it[PROF_FULL_NAME]  }
    val profCompany: Flow<String?>    = ctx.dataStore.data.map { it[PROF_COMPANY]    }
    val profCategory: Flow<String?>   = ctx.dataStore.data.map { it[PROF_CATEGORY]   }
    val profGstNo: Flow<String?>      = ctx.dataStore.data.map { it[PROF_GST_NO]     }
    // Like isVerified, an absent key maps to false, so this Flow never emits null.
    val profVerified: Flow<Boolean>   = ctx.dataStore.data.map { it[PROF_VERIFIED] ?: false }

    suspend fun saveProfessional(
        professionalId: Int,
        fullName:       String,
        companyName:    String?,
        category:       String,
        mobile:         String,
        gstNo:          String?,
        isVerified:     Boolean,
        token:          String
    ) {
        ctx.dataStore.edit { prefs ->
            prefs[ROLE]                = "Professional"
            prefs[PROFESSIONAL_ID]     = professionalId
            prefs[PROF_FULL_NAME]      = fullName
            // Preference values cannot be null, so a null company is stored as "". After a save
            // the Flow emits "" where it emitted null before any save.
            prefs[PROF_COMPANY]        = companyName ?: ""
            prefs[PROF_CATEGORY]       = category
            prefs[MOBILE]              = mobile
            // Same null-to-empty mapping as the company name: a null GST number reads back as "".
            prefs[PROF_GST_NO]         = gstNo ?: ""
            prefs[PROF_VERIFIED]       = isVerified
            prefs[TOKEN]               = token
        }
    }

    // Reads one snapshot and stops. A missing token comes back as "", so callers cannot tell an
    // absent token from an empty one.
    suspend fun getToken(): String =
        ctx.dataStore.data.first()[TOKEN] ?: ""

    // With no stored role this returns "Vendor", so isProfessional is false both before the first
    // save and after clear.
    suspend fun getRole(): String =
        ctx.dataStore.data.first()[ROLE] ?: "Vendor"

    suspend fun isProfessional(): Boolean =
        getRole() == "Professional"

    /** Updates only the basic professional profile fields; the rest stays untouched */
    suspend fun updateProfessionalBasics(
        fullName:    String,
        companyName: String?,
        category:    String,
        gstNo:       String?
    ) {
        // This edit sets neither ROLE, PROFESSIONAL_ID nor TOKEN. Called while the role is
        // "Vendor", it writes professional fields without switching the role.
        ctx.dataStore.edit { prefs ->
            prefs[PROF_FULL_NAME] = fullName
            prefs[PROF_COMPANY]   = companyName ?: ""
            prefs[PROF_CATEGORY]  = category
            prefs[PROF_GST_NO]    = gstNo ?: ""
        }
    }

    // ── Shared helpers ────────────────────────────────────────

    suspend fun isLoggedIn(): Boolean =
        !ctx.dataStore.data.first()[TOKEN].isNullOrBlank()

    suspend fun clear() {
        // Removes every key, both vendor and professional, in one edit. Afterwards role emits
        // null, getRole returns "Vendor", getToken returns "" and isLoggedIn returns false.
        ctx.dataStore.edit { it.clear() }
    }
}
