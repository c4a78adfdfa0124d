/*
 * Turns each upstream Preferences snapshot into the Int stored under PrefsManager.VENDOR_ID.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VendorIdFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A missing key emits 0 instead of null.
        upstream.collect { prefs -> collector.emit(prefs[PrefsManager.VENDOR_ID] ?: 0) }
    }
}
