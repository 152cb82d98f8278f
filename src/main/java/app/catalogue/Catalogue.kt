package app.catalogue

import app.model.DestinationEntry as CatalogueEntry
import app.routing.ComponentContainer
import app.routing.Destination
import app.routing.LatLng
import app.routing.NoRoute
import app.routing.RideSettings
import app.routing.approachDeparture
import app.routing.eligibleForLookup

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
            ?.let { RideSettings(it) }
            ?: userWaypoints?.takeIf { it.size >= 2 }?.let { ComponentContainer(it, fromUserWaypoints = true) }
            ?: previousLocations?.takeIf { it.size >= 2 }?.let { ComponentContainer(it, fromUserWaypoints = false) }
            ?: NoRoute

    /**
     * The entry with the lowest approachDeparture value wins; sortedBy is stable, so ties keep
     * list order. Entries whose match radius misses the destination drop out. No destination or
     * no eligible entries gives null.
     */
    private fun resolveEntry(destination: LatLng?): CatalogueEntry? {
        if (destination == null) return null
        return availableEntries()
            .mapNotNull { entry -> entry.approachDeparture(destination)?.let { entry to it } }
            .sortedBy { it.second }
            .firstOrNull()
            ?.first
    }

    companion object { val EMPTY = Catalogue(emptyList()) }
}
