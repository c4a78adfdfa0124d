/*
 * Casts each received value to Preferences and passes its GST_NO entry downstream, sending an
 * empty string when the key is missing.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GstNoFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        collector.emit(preferences[PrefsManager.GST_NO] ?: "")
    }
}
