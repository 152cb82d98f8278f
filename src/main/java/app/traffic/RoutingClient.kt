package app.traffic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime

/** Where traffic figures come from: a live answer, or typical figures for that hour. */
enum class TrafficMode { LIVE, TYPICAL }

/** One jam on the route, between two points; [heavy] for standstill traffic. */
data class TrafficJam(
    val startLat: Double,
    val startLon: Double,
    val endLat: Double,
    val endLon: Double,
    val heavy: Boolean,
)

/** Travel time for a trip with and without traffic, and where the jams are. */
data class TrafficVerdict(
    val freeFlowMinutes: Int,
    val liveMinutes: Int,
    val basis: TrafficMode,
    val jams: List<TrafficJam>,
)

/** Travel time ([minutes]) when leaving [at]. */
data class Departure(val at: OffsetDateTime, val minutes: Int)

/**
 * Traffic lookups for a trip, asked of the traffic host at [baseUrl] over HTTP (JSON in, JSON out).
 * Network or parse failures answer "unknown" (null or an empty list), and the callers keep their
 * traffic-free estimates.
 *
 * `POST /traffic/route` takes `{"from":{"lat","lon"},"to":{"lat","lon"},"at":ISO-8601 or null}` (null:
 * now) and answers `{"freeFlowMinutes","liveMinutes","basis":"LIVE"|"TYPICAL","jams":[{"startLat",
 * "startLon","endLat","endLon","heavy"}]}`. `POST /traffic/departures` takes `from`, `to` and
 * `"slots":[ISO-8601…]` and answers `{"departures":[{"at","minutes"}]}`, best first.
 */
class RoutingClient {
    companion object {
        /** Traffic host. A test or local run points it at this machine. */
        @Volatile
        @JvmStatic
        var baseUrl: String = "https://traffic.example"
    }

    /**
     * Traffic-aware travel time from ([oLat], [oLon]) to ([dLat], [dLon]), arriving at
     * [arrivalAt] (null: leaving now); null when unknown.
     */
    suspend fun findDeparture(
        dLat: Double,
        dLon: Double,
        oLat: Double,
        oLon: Double,
        arrivalAt: OffsetDateTime?,
    ): TrafficVerdict? {
        val request = trip(oLat, oLon, dLat, dLon).put("at", arrivalAt?.toString() ?: JSONObject.NULL)
        val body = post("/traffic/route", request) ?: return null
        return runCatching {
            val jams = body.getJSONArray("jams")
            TrafficVerdict(
                freeFlowMinutes = body.getInt("freeFlowMinutes"),
                liveMinutes = body.getInt("liveMinutes"),
                basis = TrafficMode.valueOf(body.getString("basis")),
                jams = (0 until jams.length()).map { i ->
                    val j = jams.getJSONObject(i)
                    TrafficJam(j.getDouble("startLat"), j.getDouble("startLon"), j.getDouble("endLat"), j.getDouble("endLon"), j.getBoolean("heavy"))
                },
            )
        }.getOrNull()
    }

    /** Travel times for leaving at each of [slots]; empty when unknown. */
    suspend fun departuresFor(
        slots: List<OffsetDateTime>,
        oLat: Double,
        oLon: Double,
        dLat: Double,
        dLon: Double,
    ): List<Departure> {
        if (slots.isEmpty()) return emptyList()
        val request = trip(oLat, oLon, dLat, dLon).put("slots", JSONArray(slots.map { it.toString() }))
        val body = post("/traffic/departures", request) ?: return emptyList()
        return runCatching {
            val departures = body.getJSONArray("departures")
            (0 until departures.length()).map { i ->
                val d = departures.getJSONObject(i)
                Departure(OffsetDateTime.parse(d.getString("at")), d.getInt("minutes"))
            }
        }.getOrDefault(emptyList())
    }

    private fun trip(oLat: Double, oLon: Double, dLat: Double, dLon: Double): JSONObject =
        JSONObject()
            .put("from", JSONObject().put("lat", oLat).put("lon", oLon))
            .put("to", JSONObject().put("lat", dLat).put("lon", dLon))

    /** POSTs [request] to [path] off the main thread; the JSON answer, or null on any failure. */
    private suspend fun post(path: String, request: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
        runCatching {
            val conn = (URL(baseUrl + path).openConnection() as HttpURLConnection).apply {
                connectTimeout = 4000
                readTimeout = 4000
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
            conn.outputStream.use { it.write(request.toString().toByteArray()) }
            JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
        }.getOrNull()
    }
}
