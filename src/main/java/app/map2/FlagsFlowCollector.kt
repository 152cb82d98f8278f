package app.map2

import kotlinx.coroutines.flow.update

/**
 * Collects [RiderPlaceRepository.observePlaces] — the spots riders added themselves.
 */
internal suspend fun PoiMapViewModel.collectRiderPlaces() {
    // Each emission replaces the in-memory rider-added POIs, so removed spots disappear and
    // repeats never pile up; the visible POIs are then refreshed against them.
    riderPlaces.observePlaces().collect { rider ->
        pois = rider
        refreshVisiblePois()   // rider-added spots join the list too
    }
}
