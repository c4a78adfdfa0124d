/*
 * Exposes the PROFESSIONAL_ID integer as a flow: each collect collects the wrapped Preferences
 * flow through ProfessionalIdFlowCollector.
 */
package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfessionalIdFlow(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ProfessionalIdFlowCollector(collector))
    }
}
