/*
 * Casts each received value to Preferences and forwards its PROFESSIONAL_ID entry downstream,
 * sending 0 when that key is missing.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfessionalIdFlowCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        collector.emit(preferences[PrefsManager.PROFESSIONAL_ID] ?: 0)
    }
}
