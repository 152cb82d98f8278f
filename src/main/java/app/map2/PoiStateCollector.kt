package app.map2

import app.model.LoadState
import kotlinx.coroutines.flow.update

/**
 * Collects [RouteEngine.readyState] and republishes whether the engine is ready.
 */
internal suspend fun PoiMapViewModel.collectPoiState() {
    routing.loadState.collect { ready ->
        _state.update { it.copy(ready = ready == LoadState.READY) }
        // refreshVisiblePois returns early while not ready, so reaching READY triggers the first
        // real refresh.
        if (ready == LoadState.READY) refreshVisiblePois()
    }
}
