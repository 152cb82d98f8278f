package app.catalogue

import app.routing.CatalogueEntry
import app.routing.ComponentContainer
import app.routing.Destination
import app.routing.LatLng
import app.routing.NoRoute
import app.routing.RideSettings

/**
 * The resolver: nearest eligible entry wins → user's own waypoints
 * → previous locations → no route.
 */
class Catalogue(private val entries: List<CatalogueEntry>) {

    /** Entries currently eligible for lookup. */
    fun availableEntries(): List<CatalogueEntry> = entries.filter { it.eligibleForLookup }

    /**
     * Waypoint lists need at least two points; a shorter or null list falls through to the next
     * option.
     */
    fun resolve(
        destination: LatLng?,
        previousLocations: List<LatLng>?,
        userWaypoints: List<LatLng>?,
    ): Destination =
        resolveEntry(destination)
            ?.let { RideSettings(it.startLocation, it.target, it.interRide, it.matcher) }
            ?: userWaypoints?.takeIf { it.size >= 2 }?.let { ComponentContainer(it, fromUserWaypoints = true) }
            ?: previousLocations?.takeIf { it.size >= 2 }?.let { ComponentContainer(it, fromUserWaypoints = false) }
            ?: NoRoute

    /**
     * The entry with the lowest approachDeparture value wins; sortedBy is stable, so ties keep
     * list order. No destination or no eligible entries gives null.
     */
    private fun resolveEntry(destination: LatLng?): CatalogueEntry? {
        if (destination == null) return null
        return availableEntries()
            .map { it to it.approachDeparture(destination) }
            .sortedBy { it.second }
            .firstOrNull()
            ?.first
    }

    companion object { val EMPTY = Catalogue(emptyList()) }
}
