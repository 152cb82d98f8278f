/*
 * Writes values from a per-POI flow into the map UI state, casting each to PoiTrust? or
 * Set<String> by kind. It writes only while that same POI is still selected, so values that arrive
 * after the selection has moved on are dropped.
 */
package app.map2

import kotlinx.coroutines.flow.FlowCollector

// kind 0 receives the selected POI's trust, any other kind its flags.
internal class PoiFlowCollector(private val viewModel: PoiMapViewModel, private val poi: Poi, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val trust = value as PoiTrust?
            if (viewModel.uiState.value.selected == poi) {
                viewModel.uiState.value = viewModel.uiState.value.copy(selectedTrust = trust)
            }
        } else {
            val selectedFlags = value as Set<String>
            if (viewModel.uiState.value.selected == poi) {
                viewModel.uiState.value = viewModel.uiState.value.copy(selectedFlags = selectedFlags)
            }
        }
    }
}
