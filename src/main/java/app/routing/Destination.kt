package app.routing

import app.model.DestinationEntry
import app.model.Tier
import app.ride.GeoMath

/** A point on the map, in degrees. */
data class LatLng(val lat: Double, val lon: Double)

/** What [app.catalogue.Catalogue.resolve] found to show for a ride's destination. */
sealed interface Destination

/** A catalogue destination matched: show its photo and credit. */
data class RideSettings(val entry: DestinationEntry) : Destination

/** No catalogue match: draw the route through [points] (the rider's own waypoints, or earlier locations). */
data class ComponentContainer(val points: List<LatLng>, val fromUserWaypoints: Boolean) : Destination

/** Nothing to show. */
data object NoRoute : Destination

/** Only approved, verified entries take part in the lookup. */
val DestinationEntry.eligibleForLookup: Boolean
    get() = approved && tier == Tier.Verified

/** Distance in km from the entry's match centre to [point], or null when [point] lies outside its match radius. */
fun DestinationEntry.approachDeparture(point: LatLng): Double? {
    val km = GeoMath.distanceKm(matchLat, matchLon, point.lat, point.lon)
    return if (km <= matchRadiusKm) km else null
}
