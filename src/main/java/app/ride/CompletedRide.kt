/*
 * Holds one finished ride and derives its completion time in RideTimes.zone and its whole-minute
 * duration from the stored epoch-millisecond timestamps.
 */
package app.ride

import java.time.Instant
import java.time.ZonedDateTime

/**
 * One finished ride, with its timing, distance and route. [id] defaults to 0.
 */
data class CompletedRide(
    val id: Long = 0,
    val tripId: Long?,
    val title: String,
    val destinationName: String,
    val startedAtMillis: Long,
    val completedAtMillis: Long,
    val riddenKm: Int,
    val routePoints: List<Pair<Double, Double>> = emptyList(),
) {
    val completedAt: ZonedDateTime
        get() = Instant.ofEpochMilli(completedAtMillis).atZone(RideTimes.zone)

    /**
     * Integer division truncates, so 119,999 ms gives 1 minute, and a completion stamped before
     * the start gives 0.
     */
    val durationMinutes: Long
        get() = ((completedAtMillis - startedAtMillis) / MILLIS_PER_MINUTE).coerceAtLeast(0)

    private companion object {
        const val MILLIS_PER_MINUTE = 60_000L
    }
}
