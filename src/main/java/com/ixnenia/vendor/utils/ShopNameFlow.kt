/*
 * Turns each upstream Preferences snapshot into the string stored under PrefsManager.SHOP_NAME.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopNameFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A missing key emits an empty string, never null.
        upstream.collect { prefs -> collector.emit(prefs[PrefsManager.SHOP_NAME] ?: "") }
    }
}
