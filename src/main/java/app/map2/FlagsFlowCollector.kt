package app.map2

import kotlinx.coroutines.flow.update

/**
 * Collects [RiderPlaceRepository.observePlaces] — the spots riders added themselves.
 */
internal suspend fun PoiMapViewModel.collectRiderPlaces() {
    // Each emission replaces every rider-added POI in the state, so removed spots disappear and
    // repeats never pile up.
    riderPlaces.observePlaces().collect { rider ->
        _state.update { st -> st.copy(pois = st.pois.filterNot { it.riderAdded } + rider) }
        rebuildPoiList()   // rider-added spots join the list too
    }
}
