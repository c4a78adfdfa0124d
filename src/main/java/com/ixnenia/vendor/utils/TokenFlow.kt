/*
 * Exposes the string stored under PrefsManager.TOKEN as a flow, re-emitting it for each
 * Preferences snapshot through TokenFlowCollector.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(TokenFlowCollector(collector))
    }
}
