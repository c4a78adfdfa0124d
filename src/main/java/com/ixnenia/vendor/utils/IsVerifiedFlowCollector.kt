/*
 * Casts each received value to Preferences and forwards its IS_VERIFIED entry downstream, sending
 * false when that key is missing.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsVerifiedFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        collector.emit(preferences[PrefsManager.IS_VERIFIED] ?: false)
    }
}
