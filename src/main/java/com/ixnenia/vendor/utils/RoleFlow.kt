/*
 * Maps each preferences snapshot to the saved role, or "Vendor" if no role is stored.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoleFlow(upstream: Flow<Preferences>) : Flow<String> by upstream.map({
    it[PrefsManager.ROLE] ?: "Vendor"
})
