/*
 * Fetches a JSON manifest with a blocking HTTP GET with 5-second timeouts and hands the body to
 * parseUpdateManifest; every failure path comes back as null.
 */
package app.update

import app.ride.ui2.parseUpdateManifest
import java.net.HttpURLConnection
import java.net.URL

/** Blocking GET to [url]; returns the parsed manifest or null on any failure / non-200. */
internal fun fetchVersionJson(url: String): UpdateManifest? = try {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = 5_000
    connection.readTimeout = 5_000
    connection.setRequestProperty("User-Agent", "VendorApp-Android")
    connection.setRequestProperty("Accept", "application/json")
    try {
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            null
        } else {
            val body = connection.inputStream.bufferedReader()
                .use { it.readText().take(8 * 1024) }
            parseUpdateManifest(body)
        }
    } finally {
        // Runs on both the non-200 and the parsed path.
        connection.disconnect()
    }
} catch (e: Throwable) {
    null
}
