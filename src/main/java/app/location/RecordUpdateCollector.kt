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
        // An unknown stored mode name falls back to FASTEST instead of throwing.
        val mode = runCatching { ModelPolicy.valueOf(record.mode) }.getOrDefault(ModelPolicy.FASTEST)

        // The via point is used only when both coordinates were saved.
        val route: FixModel? = if (record.viaLat != null && record.viaLng != null) {
            session.routing.findAlongRoute(
                listOf(
                    Pair(record.originLat, record.originLng),
                    Pair(record.viaLat, record.viaLng),
                    Pair(record.destinationLat, record.destinationLng),
                ),
                mode,
            )
        } else {
            session.routing.findDeparture(
                record.originLat,
                record.originLng,
                record.destinationLat,
                record.destinationLng,
                mode,
            )
        }

        var restored = false
        // When no route is found, the session is left untouched.
        if (route != null) {
            session.rideId = record.tripId
            session.route = route
            session.destinationName = record.destinationName
            session.destinationLat = record.destinationLat
            session.destinationLng = record.destinationLng
            session.routeMode = mode
            session.totalDistance = record.routeTotalMeters
            session.startTime = record.startedAt
            // The position restarts at the origin with route index 0, while the travelled distance
            // keeps the saved value.
            session.positionLat = record.originLat
            session.positionLng = record.originLng
            session.routeIndex = 0
            session.travelledDistance = record.travelledMeters
            session.lastRerouteTime = 0L
            session.idleCount = 0
            session.offRoute = false
            session.viaLat = record.viaLat
            session.viaLng = record.viaLng
            session.active = true

            // All fields must be set first, because the snapshot and the saved record are both
            // built from the session.
            val snapshot = session.buildSnapshot(record.originLat, record.originLng, 0)
            session.mutableNavState.value = snapshot
            session.rideStore.save(session.toRecord())
            restored = true
        }
        return restored
    }

}
