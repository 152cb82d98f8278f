/*
 * Turns coordinate pairs into a "lat,lng;lat,lng" string, thinning long lists, and parses such
 * strings back.
 */
package app.ride

object RoutePoints {

    const val ROUTE_POINT_CAP = 120

    /** "lat,lng;lat,lng", or null when there are no points. */
    fun encodePoints(points: List<Pair<Double, Double>>): String? {
        if (points.isEmpty()) return null
        val capped = if (points.size <= ROUTE_POINT_CAP) points else {
            // Samples evenly spaced indices, then appends the last point, so a capped route keeps
            // both ends and has 121 points: 240 points give step 2.0, indices 0 to 238, plus 239.
            val step = points.size.toDouble() / ROUTE_POINT_CAP
            (0 until ROUTE_POINT_CAP).map { points[(it * step).toInt()] } + points.last()
        }
        return capped.joinToString(";") { "${it.first},${it.second}" }
    }

    fun parsePoints(encoded: String?): List<Pair<Double, Double>> {
        if (encoded.isNullOrBlank()) return emptyList()
        return encoded.split(";").mapNotNull { pair ->
            val parts = pair.split(",")
            // Entries with a missing or non-numeric part are dropped.
            val lat = parts.getOrNull(0)?.toDoubleOrNull() ?: return@mapNotNull null
            val lng = parts.getOrNull(1)?.toDoubleOrNull() ?: return@mapNotNull null
            Pair(lat, lng)
        }
    }
}
