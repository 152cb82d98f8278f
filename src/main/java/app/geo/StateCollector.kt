/*
 * Suspends until the Boolean flow completes or the calling coroutine is cancelled, handing every
 * value to the collector.
 */
package app.geo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val viewModel: app.geo.SearchViewModel) {

    suspend fun run(flow: Flow<Boolean>, collector: FlowCollector<Boolean>) {
        flow.collect(collector)
    }

}
