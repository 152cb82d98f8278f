// Stand-in for the app's outside HTTP hosts, run on this machine: the Photon geocoder
// (PhotonApi.baseUrl), the update host's version.json (UpdateConfig.versionJsonUrl) and the release
// host of the routing pack (PACK_MANIFEST_URL). Not the real services: it serves the files under a
// folder and answers Photon's search and reverse calls over a GeoJSON file of places in it.
package localhost

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Serves [root]: files by path (GET and HEAD, `Range: bytes=N-` answered with 206), `/api/` as
 * Photon's search over `root/places.geojson` (name contains every word of `q`, nearest to
 * `lat`/`lon` first when given, at most `limit`), `/reverse` as the feature nearest to `lat`/`lon`.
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
