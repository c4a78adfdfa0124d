/*
 * Exposes the string stored under PrefsManager.MOBILE as a flow, re-emitting it for each
 * Preferences snapshot through MobileFlowCollector.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(MobileFlowCollector(collector))
    }
}
