/*
 * Maps each preferences snapshot to the saved PROF_FULL_NAME value, or an empty string if none is
 * saved.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfFullNameFlow(upstream: Flow<Preferences>) : Flow<String> by upstream.map({
    it[PrefsManager.PROF_FULL_NAME] ?: ""
})
