/*
 * Exposes the string stored under PrefsManager.GST_NO as a flow, re-emitting it for each
 * Preferences snapshot through GstNoFlowCollector.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GstNoFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(GstNoFlowCollector(collector))
    }
}
