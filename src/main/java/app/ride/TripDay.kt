/*
 * Holds one trip day's leg between two named points, with its distance, riding minutes, optional
 * route points and rest-day flag.
 */
package app.ride

data class TripDay(
    val id: Long,
    val order: Int,
    val startName: String,
    val startLat: Double,
    val startLon: Double,
    val endName: String,
    val endLat: Double,
    val endLon: Double,
    val distanceKm: Double,
    val ridingMinutes: Int,
    val restDay: Boolean = false,
    val routePoints: List<Pair<Double, Double>> = emptyList(),
)
