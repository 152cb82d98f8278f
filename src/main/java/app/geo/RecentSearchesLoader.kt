/*
 * Keeps the search state's recents, current place name, origin and destination in step with three
 * flows: the five latest recent searches, the active route and the current location. Every
 * combined emission first resolves the location's coarse name, then writes all fields in one
 * update.
 */
package app.geo

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

private class RecentSearchesLoader(private val owner: SearchViewModel) {
    suspend fun load() {
        combine(
            owner.recentDao.observeRecent(5),
            owner.routing.activeRoute,
            owner.currentLocation,
        ) { recents, route, current -> Triple(recents, route, current) }.collect { (recents, route, current) ->
            val placeName = current?.let { c -> owner.placeResolver.resolveAt(c.lat, c.lon) }?.coarse
            // The suspending resolve above holds back this update until the name lookup finishes.
            owner._state.update {
                it.copy(
                    recents = recents,
                    currentPlaceName = placeName,
                    // Destination follows the active route, not the in-progress query.
                    origin = route?.originName?.let(Origin::CUSTOM) ?: Origin.CURRENT_LOCATION,
                    destination = route?.destinationPlace(),
                    originResolved = route?.originName != null,
                )
            }
        }
    }
}
