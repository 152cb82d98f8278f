package app.traffic

import java.time.OffsetDateTime

/** Where traffic figures come from: a live answer, or typical figures for that hour. */
enum class TrafficMode { LIVE, TYPICAL }

/** One jam on the route, between two points; [heavy] for standstill traffic. */
data class TrafficJam(
    val startLat: Double,
    val startLon: Double,
    val endLat: Double,
    val endLon: Double,
    val heavy: Boolean,
)

/** Travel time for a trip with and without traffic, and where the jams are. */
data class TrafficVerdict(
    val freeFlowMinutes: Int,
    val liveMinutes: Int,
    val basis: TrafficMode,
    val jams: List<TrafficJam>,
)

/** Travel time ([minutes]) when leaving [at]. */
data class Departure(val at: OffsetDateTime, val minutes: Int)

/**
 * Traffic lookups for a trip. The app names no traffic host, so no request is made: every
 * lookup answers "unknown" (null or an empty list), and the callers keep their traffic-free
 * estimates.
 */
class RoutingClient {
    /**
     * Traffic-aware travel time from ([oLat], [oLon]) to ([dLat], [dLon]), arriving at
     * [arrivalAt] (null: leaving now); null when unknown.
     */
    suspend fun findDeparture(
        dLat: Double,
        dLon: Double,
        oLat: Double,
        oLon: Double,
        arrivalAt: OffsetDateTime?,
    ): TrafficVerdict? = null

    /** Travel times for leaving at each of [slots]; empty when unknown. */
    suspend fun departuresFor(
        slots: List<OffsetDateTime>,
        oLat: Double,
        oLon: Double,
        dLat: Double,
        dLon: Double,
    ): List<Departure> = emptyList()
}
