/*
 * Exposes the IS_VERIFIED boolean as a flow: each collect collects the wrapped Preferences flow
 * through IsVerifiedFlowCollector.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsVerifiedFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsVerifiedFlowCollector(collector))
    }
}
