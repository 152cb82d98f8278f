/*
 * Turns a stored trip into an active ride. It picks the trip's earliest day, checks that
 * ensureLoaded reports the routing data ready, and routes through the day's start, the trip's
 * stops in order, and the day's end. It then starts the shared NavigationSession with a range
 * estimate from the bike profile. Each failure before the session starts returns Failed with a
 * message and leaves the session untouched.
 */
package app.location

import android.content.Context
import app.model.ModelPolicy
import app.model.RouteEngine
import app.ride.BikeProfile
import app.ride.FuelRange
import app.ride.Trip
import app.ride.TripStatus
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class RideRouteLoader(
    private val routing: RouteEngine,
    private val bikes: BikeProfileRepository,
    private val trips: TripRepository,
    private val session: NavigationSession,
    private val context: Context,
) {
    /**
     * Loads the road route for the trip's earliest day and starts the ride session.
     */
    suspend fun loadRoute(trip: Trip): RideResult {
        val day1 = trip.findEarliestDay() ?: return Failed("This ride has no route yet")
        if (!routing.ensureLoaded(context)) {
            return Failed("The offline maps for this area aren't ready yet")
        }

        // All stops are sorted by order and placed between the day's start and end, with no
        // filtering by day.
        val pts = buildList {
            add(Pair(day1.startLat, day1.startLon))
            trip.stops.sortedBy { it.order }.forEach { add(Pair(it.lat, it.lon)) }
            add(Pair(day1.endLat, day1.endLon))
        }

        // Routing runs on the Default dispatcher, off the caller's thread.
        val model = withContext(Dispatchers.Default) { routing.computeRoute(pts, ModelPolicy.FASTEST) }
            ?: return Failed("We couldn't find a road route for this ride")

        // Uses the first profile emission, or the default profile when the flow ends empty.
        val bike = bikes.observeBikeProfile().firstOrNull() ?: BikeProfile.DEFAULT
        val rangeKm = FuelRange.estimateRange(
            bike.tankLitres,
            bike.mileageKmPerL,
            bike.fuelFraction,
            bike.reserveFraction,
        )
        session.start(
            RideStart(
                route = model,
                name = day1.endName,
                lat = day1.endLat,
                lon = day1.endLon,
                mode = ModelPolicy.FASTEST,
                rangeKm = rangeKm,
                id = trip.id,
            ),
        )
        // A failed status update is swallowed, so the ride still reports success once the session
        // has started.
        runCatching { trips.updateTripState(trip.id, TripStatus.RIDING) }
        return RideSuccess
    }
}
