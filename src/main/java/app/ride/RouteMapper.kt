package app.ride

/*
 * Converters that turn a shared ride or a trip into a polyline of (latitude, longitude) pairs.
 */

/** This shared ride as a polyline (origin → stops → destination), or null when it has no stops. */
fun SharedRide.sharedRideToPoints(): List<Pair<Double, Double>>? {
    // A ride with an origin and destination but no stops yields null, not a two-point line.
    // Otherwise the list holds stops.size + 2 points.
    if (stops.isEmpty()) return null
    return buildList {
        add(Pair(origin.lat, origin.lon))
        stops.forEach { add(Pair(it.lat, it.lon)) }
        add(Pair(destination.lat, destination.lon))
    }
}

/**
 * Build a trip's route polyline: the day's start → stops sorted by [ScoreComparator] → the day's
 * end. Returns null when there is no day or no stops.
 */
fun Trip.draftToPoints(): List<Pair<Double, Double>>? {
    // Without an earliest day there are no start or end points, so null is returned before the
    // stops are sorted.
    val day = findEarliestDay() ?: return null
    val sortedStops = stops.sortedWith(ScoreComparator())
    if (sortedStops.isEmpty()) return null
    return buildList {
        add(Pair(day.startLat, day.startLon))
        sortedStops.forEach { add(Pair(it.lat, it.lon)) }
        add(Pair(day.endLat, day.endLon))
    }
}
