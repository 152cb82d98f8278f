/*
 * Launches the view model's collectors in its scope on the first start call. Map state changes
 * trigger area fetches, skipped when the bounds key repeats. Nearby places, flags and rider places
 * feed the state or a rebuild. Location status can trigger a refresh, and one refresh also runs
 * immediately.
 */
package app.map2

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts the view model's collectors. Idempotent: runs only once per view model.
 */
private class PlacesStartup(
    private val viewModel: PoiMapViewModel,
    private val context: Context,
) {
    fun start() {
        if (viewModel.hasLocation) return
        viewModel.hasLocation = true

        viewModel.routing.startLoading(context)
        viewModel.viewModelScope.launch {
            viewModel.state.collect { s ->
                val key = MapView.boundsKey(s.centerLat, s.centerLon, s.radiusKm)
                // Shop and status updates also emit state; an unchanged key keeps them from
                // refetching the same area.
                if (key == viewModel.boundsKey) return@collect
                viewModel.boundsKey = key
                // A missing viewport counts as not ready.
                val ready = s.viewport?.ready == true
                viewModel.onBounds(
                    FetchArea.around(s.centerLat, s.centerLon, s.radiusKm, s.viewport),
                    ready,
                )
            }
        }
        viewModel.viewModelScope.launch {
            // The origin is read once, so the 50 km query stays tied to where collection began.
            viewModel.poiStore.observeNearby(viewModel.originLat(), viewModel.originLon(), radiusKm = 50.0)
                .collect { pois -> viewModel.state.value = viewModel.state.value.copy(shops = pois) }
        }
        viewModel.viewModelScope.launch {
            viewModel.poiStore.observeFlags().collect { f ->
                viewModel.flags = f
                viewModel.rebuild()
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.riderPlaces.observePlaces().collect { spots ->
                viewModel.riderSpots = spots.map { it.toPoi() }
                viewModel.rebuild()
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.locationSource.liveStatus(context).collect { status ->
                viewModel.state.value = viewModel.state.value.copy(locationStatus = status)
                // Refreshes only on READY while no sov value is set yet.
                if (status == LocationStatus.READY && viewModel.state.value.sov == null) {
                    viewModel.refreshLocation(context)
                }
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.refreshLocation(context)
        }
    }
}
