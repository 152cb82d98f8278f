/*
 * Restores an in-progress ride into the navigation session held by a RideRestorer. A route is
 * recomputed from the saved last position to the destination, passing through the saved via point
 * when both of its coordinates exist. The ride's fields are then copied into the session, guidance
 * is computed and both navigation and route state are published. The session is changed only when
 * routing returns a route.
 */
package app.location

import app.model.FixModel
import app.model.ModelPolicy
import app.ride.ActiveRide

/** Rebuilds the session's route and state from a saved ride; false when no route is found. */
class RecordUpdateCollector(
    private val holder: RideRestorer,
    private val record: ActiveRide,
) {
    operator fun invoke(): Boolean {
        val session = holder.session
        // An unknown mode string falls back to FASTEST instead of throwing.
        val mode = runCatching { ModelPolicy.valueOf(record.mode) }.getOrDefault(ModelPolicy.FASTEST)

        // Both via coordinates must be present; if only one is saved, it is ignored and a direct
        // route is computed.
        val route: FixModel? = if (record.viaLat != null && record.viaLon != null) {
            session.routing.computeRoute(
                listOf(
                    Pair(record.lastLat, record.lastLon),
                    Pair(record.viaLat, record.viaLon),
                    Pair(record.destinationLat, record.destinationLon),
                ),
                mode,
            )
        } else {
            session.routing.routeBetween(
                record.lastLat,
                record.lastLon,
                record.destinationLat,
                record.destinationLon,
                mode,
            )
        }

        var restored = false
        if (route != null) {
            session.rideId = record.tripId
            session.route = route
            session.destinationName = record.destinationName
            session.destLat = record.destinationLat
            session.destLng = record.destinationLon
            session.routeMode = mode
            // Takes the range saved at the ride's start, not the length of the recomputed route.
            session.totalDistance = record.rangeKmAtStart
            session.startTime = record.startedAtMillis
            // The position restarts at the last saved position with route index 0, while the travelled distance
            // keeps the saved value.
            session.lastLat = record.lastLat
            session.lastLng = record.lastLon
            session.routeIndex = 0
            session.distanceTravelled = record.travelledKm
            // Reroute timing, the idle count and the off-route flag start fresh for the restored
            // ride.
            session.lastRerouteTime = 0L
            session.idleCount = 0
            session.offRoute = false
            // Copied as saved, so both values are null for a ride without a via point.
            session.extraWaypointLat = record.viaLat
            session.extraWaypointLng = record.viaLon
            session.finished = false

            // Guidance starts from the saved position at route index 0, the same index set above.
            val snapshot = session.computeGuidance(record.lastLat, record.lastLon, 0)
            session.navState.value = snapshot
            // RideResume saves every published snapshot.
            session.routeState.value = session.buildSnapshot()
            restored = true
        }
        return restored
    }

}
