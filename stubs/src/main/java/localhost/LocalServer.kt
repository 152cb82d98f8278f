// Stand-in for the app's outside HTTP hosts, run on this machine: the Photon geocoder
// (PhotonApi.baseUrl), the update host's version.json (UpdateConfig.versionJsonUrl) and the release
// host of the routing pack (PACK_MANIFEST_URL) and the traffic host (RoutingClient.baseUrl). Not the
// real services: it serves the files under a folder, answers Photon's search and reverse calls over a
// GeoJSON file of places in it, and works out traffic answers from a small data file of slow
// stretches (resources localhost/slow-stretches.geojson).
package localhost

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Serves [root]: files by path (GET and HEAD, `Range: bytes=N-` answered with 206), `/api/` as
 * Photon's search over `root/places.geojson` (name contains every word of `q`, nearest to
 * `lat`/`lon` first when given, at most `limit`), `/reverse` as the feature nearest to `lat`/`lon`,
 * `/traffic/route` and `/traffic/departures` as the traffic host (see [traffic]).
 */
class LocalServer(private val root: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address, e.g. `http://127.0.0.1:41234`, with no trailing slash. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): LocalServer {
        server.createContext("/") { exchange ->
            exchange.use {
                try {
                    when (exchange.requestURI.path) {
                        "/api", "/api/" -> search(exchange)
                        "/reverse" -> reverse(exchange)
                        "/traffic/route", "/traffic/departures" -> traffic(exchange)
                        else -> file(exchange)
                    }
                } catch (e: Exception) {
                    send(exchange, 500, e.toString().toByteArray())
                }
            }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun places(): List<JSONObject> {
        val file = File(root, "places.geojson")
        if (!file.exists()) return emptyList()
        val features = JSONObject(file.readText()).getJSONArray("features")
        return (0 until features.length()).map { features.getJSONObject(it) }
    }

    /** Squared distance in degrees of latitude, longitude scaled by the latitude's cosine. */
    private fun distance(feature: JSONObject, lat: Double, lon: Double): Double {
        val c = feature.getJSONObject("geometry").getJSONArray("coordinates")
        val dLat = c.getDouble(1) - lat
        val dLon = (c.getDouble(0) - lon) * cos(Math.toRadians(lat))
        return sqrt(dLat * dLat + dLon * dLon)
    }

    private fun search(exchange: HttpExchange) {
        val q = query(exchange)
        val words = (q["q"] ?: "").lowercase().split(' ').filter { it.isNotBlank() }
        var found = places().filter { f ->
            val name = f.getJSONObject("properties").optString("name").lowercase()
            words.isNotEmpty() && words.all { it in name }
        }
        val lat = q["lat"]?.toDoubleOrNull()
        val lon = q["lon"]?.toDoubleOrNull()
        if (lat != null && lon != null) found = found.sortedBy { distance(it, lat, lon) }
        sendFeatures(exchange, found.take(q["limit"]?.toIntOrNull() ?: 15))
    }

    private fun reverse(exchange: HttpExchange) {
        val q = query(exchange)
        val lat = q["lat"]?.toDoubleOrNull()
        val lon = q["lon"]?.toDoubleOrNull()
        if (lat == null || lon == null) return send(exchange, 400, "lat and lon are required".toByteArray())
        sendFeatures(exchange, listOfNotNull(places().minByOrNull { distance(it, lat, lon) }))
    }

    private fun sendFeatures(exchange: HttpExchange, features: List<JSONObject>) {
        val body = JSONObject().put("type", "FeatureCollection").put("features", JSONArray(features))
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, 200, body.toString().toByteArray())
    }

    /** A slow stretch: its ends, its delay and the hours [fromHour, toHour) it applies in. */
    private class Stretch(val start: DoubleArray, val end: DoubleArray, val delayMinutes: Int, val fromHour: Int, val toHour: Int, val heavy: Boolean)

    private val stretches: List<Stretch> by lazy {
        val text = javaClass.getResourceAsStream("/localhost/slow-stretches.geojson")!!.bufferedReader().use { it.readText() }
        val features = JSONObject(text).getJSONArray("features")
        (0 until features.length()).map { i ->
            val f = features.getJSONObject(i)
            val line = f.getJSONObject("geometry").getJSONArray("coordinates")
            val props = f.getJSONObject("properties")
            val hours = props.getJSONArray("hours")
            fun point(c: JSONArray) = doubleArrayOf(c.getDouble(1), c.getDouble(0)) // [lon, lat] → lat, lon
            Stretch(point(line.getJSONArray(0)), point(line.getJSONArray(line.length() - 1)), props.getInt("delayMinutes"),
                hours.getInt(0), hours.getInt(1), props.optBoolean("heavy"))
        }
    }

    /**
     * The traffic host. The request is `{"from":{"lat","lon"},"to":{"lat","lon"}}` with `"at"`
     * (ISO-8601, null for now) or `"slots"` (a list of times). Free-flow minutes come from the
     * straight distance at [FREE_FLOW_KMH]; live minutes add the delay of each stretch whose both ends
     * lie within [NEAR_KM] of the straight way and whose hours hold the asked time. Now (or a past
     * time) is LIVE, a later time TYPICAL; the stretches found are the jams. `/traffic/departures`
     * answers one `{"at","minutes"}` per slot, fewest minutes first, then the earlier.
     */
    private fun traffic(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.bufferedReader().use { it.readText() })
        val from = request.getJSONObject("from")
        val to = request.getJSONObject("to")
        val o = doubleArrayOf(from.getDouble("lat"), from.getDouble("lon"))
        val d = doubleArrayOf(to.getDouble("lat"), to.getDouble("lon"))
        val freeFlow = maxOf(1, Math.round(km(o, d) / FREE_FLOW_KMH * 60).toInt())
        val near = stretches.filter { nearWay(it.start, o, d) && nearWay(it.end, o, d) }
        fun found(at: OffsetDateTime) = near.filter { at.hour >= it.fromHour && at.hour < it.toHour }
        val answer = if (exchange.requestURI.path == "/traffic/departures") {
            val slots = request.getJSONArray("slots")
            val departures = (0 until slots.length()).map { OffsetDateTime.parse(slots.getString(it)) }
                .map { at -> at to freeFlow + found(at).sumOf { it.delayMinutes } }
                .sortedWith(compareBy({ it.second }, { it.first.toInstant() }))
            JSONObject().put("departures", JSONArray(departures.map { JSONObject().put("at", it.first.toString()).put("minutes", it.second) }))
        } else {
            val now = OffsetDateTime.now()
            val at = request.optString("at").takeIf { !request.isNull("at") && it.isNotBlank() }?.let(OffsetDateTime::parse)
            val jams = found(at ?: now)
            JSONObject()
                .put("freeFlowMinutes", freeFlow)
                .put("liveMinutes", freeFlow + jams.sumOf { it.delayMinutes })
                .put("basis", if (at == null || !at.isAfter(now)) "LIVE" else "TYPICAL")
                .put("jams", JSONArray(jams.map {
                    JSONObject().put("startLat", it.start[0]).put("startLon", it.start[1])
                        .put("endLat", it.end[0]).put("endLon", it.end[1]).put("heavy", it.heavy)
                }))
        }
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, 200, answer.toString().toByteArray())
    }

    /** Kilometres between two lat/lon points, on a plane scaled at their mean latitude. */
    private fun km(a: DoubleArray, b: DoubleArray): Double {
        val dLat = (b[0] - a[0]) * KM_PER_DEGREE
        val dLon = (b[1] - a[1]) * KM_PER_DEGREE * cos(Math.toRadians((a[0] + b[0]) / 2))
        return sqrt(dLat * dLat + dLon * dLon)
    }

    /** Whether [p] lies within [NEAR_KM] of the straight way from [o] to [d]. */
    private fun nearWay(p: DoubleArray, o: DoubleArray, d: DoubleArray): Boolean {
        val scale = cos(Math.toRadians(o[0]))
        val wx = (d[1] - o[1]) * scale; val wy = d[0] - o[0]
        val px = (p[1] - o[1]) * scale; val py = p[0] - o[0]
        val t = if (wx == 0.0 && wy == 0.0) 0.0 else ((px * wx + py * wy) / (wx * wx + wy * wy)).coerceIn(0.0, 1.0)
        val closest = doubleArrayOf(o[0] + t * (d[0] - o[0]), o[1] + t * (d[1] - o[1]))
        return km(p, closest) <= NEAR_KM
    }

    private companion object {
        const val KM_PER_DEGREE = 111.2
        const val FREE_FLOW_KMH = 40.0
        const val NEAR_KM = 3.0
    }

    private fun file(exchange: HttpExchange) {
        val file = File(root, exchange.requestURI.path.trimStart('/'))
        if (!file.canonicalPath.startsWith(root.canonicalPath) || !file.isFile) {
            return send(exchange, 404, "not found".toByteArray())
        }
        val bytes = file.readBytes()
        val from = exchange.requestHeaders.getFirst("Range")
            ?.let { Regex("bytes=(\\d+)-").find(it)?.groupValues?.get(1)?.toIntOrNull() }
        if (from != null && from in 1 until bytes.size) {
            exchange.responseHeaders.add("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
            send(exchange, 206, bytes.copyOfRange(from, bytes.size))
        } else {
            send(exchange, 200, bytes)
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        val head = exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(status, if (head) -1 else body.size.toLong())
        if (!head) exchange.responseBody.write(body)
    }
}
