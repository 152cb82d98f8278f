package app.ride

/**
 * Projects a position onto an ordered list of route vertices and reports how far along the
 * route it is and how far off the route it is.
 *
 * Route vertices are (latitude, longitude) pairs.
 */
object RouteProjector {

    /**
     * [alongKm] — distance from the start of the route to the vertex nearest the position,
     * summed over the route's segments. [offRouteKm] — how far the position is from that nearest
     * vertex. [vertexIndex] — the index of the nearest vertex.
     */
    data class Projection(
        val alongKm: Double,
        val offRouteKm: Double,
        val vertexIndex: Int,
    )

    /** Projects ([lat],[lon]) onto [route], or null when [route] is empty. */
    fun project(route: List<Pair<Double, Double>>, lat: Double, lon: Double): Projection? {
        if (route.isEmpty()) return null
        var bestIdx = 0
        var bestOff = Double.MAX_VALUE
        for (i in route.indices) {
            val d = GeoMath.distanceKm(lat, lon, route[i].first, route[i].second)
            // Strict comparison keeps the earliest vertex on ties, so a route that revisits a
            // point projects onto its first visit.
            if (d < bestOff) {
                bestOff = d
                bestIdx = i
            }
        }
        var along = 0.0
        /**
         * Adds segments 0→1 up to (bestIdx-1)→bestIdx, so i + 1 never passes bestIdx. When bestIdx
         * is 2 this is two segment lengths; when it is 0 along stays 0.
         */
        for (i in 0 until bestIdx) {
            along += GeoMath.distanceKm(route[i].first, route[i].second, route[i + 1].first, route[i + 1].second)
        }
        return Projection(alongKm = along, offRouteKm = bestOff, vertexIndex = bestIdx)
    }
}
