/*
 * Takes one snapshot of each repository stream and builds a single JSON export document from them.
 * The document holds the rider, bike, emergency contacts, planned rides and completed rides. All
 * reads finish before any JSON is built. The export time comes from the constructor rather than
 * the clock, so repeated calls stamp the same exportedAt. The result is pretty-printed into an
 * ExportPayload.
 */
package app.account

import app.ride.RideTimes
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Reads everything the app holds on this phone and assembles the export document.
 */
class ExportDataCollector(private val repositories: ExportRepositories, private val exportedAtMillis: Long) {
    suspend fun collect(): ExportPayload {
        // Each first() suspends until that flow emits once. The reads run one after another, so a
        // flow that never emits stalls the whole export.
        val me = repositories.identities.observeRiderIdentity().first()
        val bike = repositories.bikes.observeBikeProfile().first()
        val contacts = repositories.contacts.observeContacts().first()
        val upcomingRides = repositories.trips.observeUpcomingTrips().first()
        val finishedRides = repositories.trips.observeFinishedTrips().first()
        val completedRides = repositories.completedRides.observeCompletedRides().first()

        val root = JSONObject()
        root.put("exportedAt", RideTimes.formatRideTime(exportedAtMillis))
        root.put("scope", "Everything Acme Motors holds on this phone")
        root.put(
            "rider",
            if (me != null) JSONObject().apply {
                put("name", me.name)
                put("phone", me.phone)
            } else JSONObject.NULL,
        )
        root.put(
            "bike",
            if (bike != null) JSONObject().apply {
                put("model", bike.model)
                put("tankLitres", bike.tankLitres)
                put("mileageKmPerL", bike.mileageKmPerL)
                put("reserveFraction", bike.reserveFraction)
            } else JSONObject.NULL,
        )
        root.put(
            "emergencyContacts",
            org.json.JSONArray().apply {
                // The contact's phoneNumber goes under "phone", the same key the rider object
                // uses.
                contacts.forEach { put(JSONObject().apply {
                    put("name", it.name)
                    put("phone", it.phoneNumber)
                }) }
            },
        )

        // One mapper is built and then invoked per trip. Finished rides are listed before upcoming
        // ones, and each list keeps its own order.
        val exportTrip = ExportTripMapper(repositories)
        root.put(
            "plannedRides",
            org.json.JSONArray().apply {
                (finishedRides + upcomingRides).forEach { put(exportTrip(it)) }
            },
        )
        root.put(
            "completedRides",
            org.json.JSONArray().apply {
                completedRides.forEach { trip -> put(JSONObject().apply {
                    put("title", trip.title)
                    put("destination", trip.destinationName)
                    // Uses the same RideTimes formatting as exportedAt, so all timestamps in the
                    // document share one format.
                    put("finishedAt", RideTimes.formatRideTime(trip.completedAtMillis))
                    put("riddenKm", trip.riddenKm)
                    put("durationMinutes", trip.durationMinutes)
                }) }
            },
        )

        // The indent argument of 2 gives two-space indentation and line breaks.
        return ExportPayload(root.toString(2))
    }
}
