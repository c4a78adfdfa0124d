/*
 * Turns each upstream Preferences snapshot into the string stored under PrefsManager.PROF_GST_NO.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfGstNoFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A missing key emits an empty string, never null.
        upstream.collect { prefs -> collector.emit(prefs[PrefsManager.PROF_GST_NO] ?: "") }
    }
}
