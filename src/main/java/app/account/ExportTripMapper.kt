/*
 * Builds the JSON object for one trip in the data export: the trip's own fields first, then a days
 * array and a stops array, each sorted by its order field. Stops come from the trip itself or,
 * when it holds none, from repositories.trips. If that read fails, the stops array is left empty
 * and the export goes on.
 */
package app.account

import app.ride.RideTimes
import app.ride.Trip
import org.json.JSONArray
import org.json.JSONObject

/** Turns one planned trip, with its days and stops, into its part of the export document. */
class ExportTripMapper(private val repositories: ExportRepositories) {
    suspend operator fun invoke(trip: Trip): JSONObject {
        // Trips read as lists may come without their stops; those are read from the store.
        val stops = trip.stops.ifEmpty { runCatching { repositories.trips.getStopsForTrip(trip.id) }.getOrDefault(emptyList()) }
        return JSONObject().apply {
            put("title", trip.title)
            put("status", trip.state.name)
            // JSONObject.NULL keeps the key in the output as a JSON null. Putting a Kotlin null
            // here would drop the key from the object.
            put("plannedOn", trip.plannedOn?.toString() ?: JSONObject.NULL)
            put("startsAt", trip.startAtMillis?.let { RideTimes.formatRideTime(it) } ?: JSONObject.NULL)
            put("bike", trip.bikeModel)
            put("description", trip.description ?: JSONObject.NULL)
            // The export records only whether a shared ride id exists, as true or false, and not
            // the id itself.
            put("shared", trip.sharedRideId != null)
            put(
                "days",
                JSONArray().apply {
                    // sortedBy is stable, so days with equal order keep their list order. The
                    // stops below are sorted the same way.
                    trip.days.sortedBy { it.order }.forEach { day ->
                        put(JSONObject().apply {
                            put("from", day.startName)
                            put("to", day.endName)
                            put("distanceKm", day.distanceKm)
                            put("ridingMinutes", day.ridingMinutes)
                            put("restDay", day.restDay)
                        })
                    }
                },
            )
            put(
                "stops",
                JSONArray().apply {
                    stops.sortedBy { it.order }.forEach { stop ->
                        put(JSONObject().apply {
                            put("name", stop.name)
                            put("lat", stop.lat)
                            put("lon", stop.lon)
                            put("category", stop.category ?: JSONObject.NULL)
                        })
                    }
                },
            )
        }
    }
}
