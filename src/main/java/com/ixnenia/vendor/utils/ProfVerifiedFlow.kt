/*
 * Turns each upstream Preferences snapshot into the Boolean stored under
 * PrefsManager.PROF_VERIFIED.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfVerifiedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key emits false instead of null.
        upstream.collect { prefs -> collector.emit(prefs[PrefsManager.PROF_VERIFIED] ?: false) }
    }
}
