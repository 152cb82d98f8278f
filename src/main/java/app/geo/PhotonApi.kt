package app.geo

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Place search and reverse geocoding backed by Photon (photon.komoot.io). Network or parse
 * failures yield an empty list or null rather than an exception.
 */
object PhotonApi {

    /** Photon host. The default is the public service; a test or local run can point it elsewhere. */
    @Volatile
    var baseUrl: String = "https://photon.komoot.io"

    /**
     * Online place search. [query] is the ready-made URL query string (limit and language are
     * appended here). Blocking — call off the main thread. Empty on any network/parse error.
     */
    fun search(query: String): List<GeocodeResult> =
        runCatching {
            // Results are capped at 8 with English labels, and each timeout is 4 seconds.
            val body = fetch(
                "$baseUrl/api/?$query&limit=8&lang=en",
                connectTimeoutMs = 4000,
                readTimeoutMs = 4000,
            )
            // A JSON error thrown here is caught by runCatching too, giving an empty list.
            parseSearchResults(body)
        }.getOrDefault(emptyList())

    /**
     * Reverse-geocode the nearest street address for a coordinate, via Photon's
     * `/reverse` endpoint. Returns street, district, city and state joined by commas,
     * or null if nothing could be resolved. Blocking — call off main thread.
     */
    @JvmStatic
    fun reverseAddress(lat: Double, lon: Double): String? {
        // A failed request yields null rather than an exception.
        val body = fetchReverseResponse(lat, lon) ?: return null
        val props = firstFeatureProperties(body) ?: return null
        // Street falls back to the place name, and blank fields are dropped. distinct removes
        // repeats, e.g. district and city both "Central" give "Main St, Central, North".
        val street = props.optString("street").ifBlank { props.optString("name") }.takeIf(String::isNotBlank)
        // With all four fields blank the join is empty, so the result is null.
        return listOfNotNull(
            street,
            props.optString("district").takeIf(String::isNotBlank),
            props.optString("city").takeIf(String::isNotBlank),
            props.optString("state").takeIf(String::isNotBlank),
        ).distinct().joinToString(", ").ifBlank { null }
    }

    /** GETs Photon's reverse-geocode endpoint; null on any network/HTTP error. */
    @JvmStatic
    fun fetchReverseResponse(lat: Double, lon: Double): String? =
        runCatching {
            fetch(
                "$baseUrl/reverse?lat=$lat&lon=$lon&lang=en",
                connectTimeoutMs = 4000,
                readTimeoutMs = 4000,
            )
        }.getOrNull()

    /** First geocodejson feature's properties object, or null. */
    @JvmStatic
    fun firstFeatureProperties(body: String): JSONObject? {
        // A body that isn't JSON, or a missing or empty features array, means no match.
        val features = runCatching { JSONObject(body).optJSONArray("features") }.getOrNull()
        if (features == null || features.length() == 0) return null
        // Null too if the first feature has no properties object.
        return features.optJSONObject(0)?.optJSONObject("properties")
    }

    /**
     * Pick the coarse locality/region label from a Photon reverse response, in the order
     * city → district → county → state. Returns null if the response has no features or
     * carries none of these fields.
     */
    @JvmStatic
    fun pickLocality(body: String): String? {
        val props = firstFeatureProperties(body) ?: return null
        // Order matters: county is used only when city and district are both blank.
        return listOf("city", "district", "county", "state")
            .firstNotNullOfOrNull { props.optString(it).takeIf(String::isNotBlank) }
    }

    /** First non-blank value among [keys] in [props] that does not equal [exclude], ignoring case. */
    @JvmStatic
    fun firstFieldOtherThan(props: JSONObject, exclude: String, vararg keys: String): String? =
        keys.firstNotNullOfOrNull { key ->
            props.optString(key).takeIf(String::isNotBlank)?.takeIf { !it.equals(exclude, ignoreCase = true) }
        }

    /** Plain HTTP GET returning the body as text. */
    internal fun fetch(url: String, connectTimeoutMs: Int, readTimeoutMs: Int): String {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            this.connectTimeout = connectTimeoutMs
            this.readTimeout = readTimeoutMs
            // Every request carries this User-Agent to identify the client.
            setRequestProperty("User-Agent", "ExampleNav/0.1 (offline-first motorcycle nav; contact via app)")
        }
        // On an HTTP error status, inputStream throws IOException, which callers turn into null or
        // an empty list.
        return conn.inputStream.bufferedReader().use { it.readText() }
    }
}

/**
 * Parse Photon's forward-search response: the title is `properties.name`, the coordinates come
 * from `geometry.coordinates` ([lon, lat]) and the subtitle from the city and state.
 */
private fun parseSearchResults(body: String): List<GeocodeResult> {
    // Malformed JSON throws here; search catches it.
    val features = JSONObject(body).optJSONArray("features") ?: return emptyList()
    val out = ArrayList<GeocodeResult>()
    for (i in 0 until features.length()) {
        val feature = features.getJSONObject(i)
        val props = feature.getJSONObject("properties")

        // Keep only places in India.
        val isIndia = props.optString("countrycode") == "IN" || props.optString("country") == "India"
        // Either the country code or the country name is enough to keep a feature.
        if (!isIndia) continue

        // Features without a name are skipped.
        val name = props.optString("name").takeIf(String::isNotBlank) ?: continue
        val coords = feature.getJSONObject("geometry").getJSONArray("coordinates")
        val lat = coords.getDouble(1) // GeoJSON is [lon, lat]
        val lon = coords.getDouble(0)

        // Subtitle: city · state, whichever are present.
        val city = props.optString("city").takeIf(String::isNotBlank)
        val state = props.optString("state").takeIf(String::isNotBlank)
        // Example: city "Alpha" and state "Beta" give "Alpha · Beta"; with neither, it is empty.
        val context = listOfNotNull(city, state).joinToString(" · ")
        out.add(GeocodeResult(name, context, lat, lon))
    }
    return out
}
