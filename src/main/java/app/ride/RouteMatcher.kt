package app.ride

/**
 * Pure geometry for snapping traffic jams onto a route's point indices.
 */
object RouteMatcher {
    /** Default same-corridor tolerance: ~300 m. */
    const val DEFAULT_TOLERANCE_KM = 0.3

    /**
     * Index on [route] (lat/lon pairs) of its point nearest to the ([lat], [lon])
     * target, or null if the nearest point lies further than [toleranceKm].
     * Linear scan.
     */
    fun nearestIndex(route: List<Pair<Double, Double>>, lat: Double, lon: Double, toleranceKm: Double): Int? {
        var bestIndex = -1
        var bestDistance = Double.MAX_VALUE
        route.forEachIndexed { index, point ->
            val distance = GeoMath.distanceKm(lat, lon, point.first, point.second)
            // The strict comparison keeps the lowest index when two points are equally near.
            if (distance < bestDistance) {
                bestDistance = distance
                bestIndex = index
            }
        }
        // bestIndex stays -1 only for an empty route.
        return if (bestIndex >= 0 && bestDistance <= toleranceKm) bestIndex else null
    }

    /** One jam to render: a span of [startIndex, endIndex] on the route. */
    data class Span(val startIndex: Int, val endIndex: Int, val heavy: Boolean)

    /** Raw jam endpoints awaiting snapping to route indices. */
    data class Jam(
        val startLat: Double,
        val startLon: Double,
        val endLat: Double,
        val endLon: Double,
        val heavy: Boolean,
    )

    /**
     * Build the render spans for [jams] along [route]: each jam whose
     * endpoints BOTH lie within [toleranceKm] of the route, snapped to the
     * route-order index span, and only when it is non-degenerate (indices
     * differ). Empty for a route of fewer than two points or no jams.
     */
    fun buildSpans(
        route: List<Pair<Double, Double>>,
        jams: List<Jam>,
        toleranceKm: Double = DEFAULT_TOLERANCE_KM,
    ): List<Span> {
        if (route.size < 2 || jams.isEmpty()) return emptyList()
        return jams.mapNotNull { jam ->
            val start = nearestIndex(route, jam.startLat, jam.startLon, toleranceKm) ?: return@mapNotNull null
            val end = nearestIndex(route, jam.endLat, jam.endLon, toleranceKm) ?: return@mapNotNull null
            // A jam may run against route order, so its endpoints are reordered. Two endpoints
            // snapping to the same index give a zero-length span, which is skipped.
            val lo = minOf(start, end)
            val hi = maxOf(start, end)
            if (hi > lo) Span(lo, hi, jam.heavy) else null
        }
    }
}
