package app.map2

import kotlinx.coroutines.flow.update

/**
 * Collects [RouteEngine.readyState] and republishes whether the engine is ready.
 */
internal suspend fun PoiMapViewModel.collectPoiState() {
    routing.readyState.collect { ready ->
        _state.update { it.copy(ready = ready == ReadyState.READY) }
        // refreshVisiblePois returns early while not ready, so reaching READY triggers the first
        // real refresh.
        if (ready == ReadyState.READY) refreshVisiblePois()
    }
}
