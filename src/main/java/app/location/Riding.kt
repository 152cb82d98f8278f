/*
 * A snapshot of active navigation that implements NavigationState: turn guidance, speed, remaining
 * distance and time, positions, heading, route points with a progress index, and reroute and stop
 * status.
 */
package app.location

data class Riding(
    @JvmField val destinationName: String,
    @JvmField val nextTurnText: String,
    @JvmField val nextTurnSign: Int,
    @JvmField val nextTurnDistanceMeters: Int,
    @JvmField val thenText: String?,
    @JvmField val speedKmh: Int,
    @JvmField val remainingKm: Int,
    @JvmField val remainingMinutes: Int,
    @JvmField val destLat: Double,
    @JvmField val destLon: Double,
    @JvmField val courseDegrees: Double,
    @JvmField val progressIndex: Int,
    @JvmField val rangeLeftKm: Int,
    @JvmField val points: List<Pair<Double, Double>>,
    @JvmField val posLat: Double,
    @JvmField val posLon: Double,
    @JvmField val rerouting: Boolean,
    @JvmField val rerouteFailed: Boolean,
    @JvmField val stoppedMinutes: Int,
) : NavigationState
