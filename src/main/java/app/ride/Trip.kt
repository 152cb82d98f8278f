package app.ride

import java.time.LocalDate

/**
 * A planned trip with its days and stops.
 */
data class Trip(
    val id: Long,
    val title: String,
    val plannedOn: LocalDate?,
    val state: TripStatus,
    val bikeModel: String,
    val days: List<TripDay>,
    val stops: List<TripStop> = emptyList(),
    val description: String? = null,
    val maxRiders: Int? = null,
    val startAtMillis: Long? = null,
    val sharedRideId: String? = null,
    val joined: Boolean = false,
) {
    /**
     * Depends only on state, not on plannedOn or startAtMillis.
     */
    val isMissed: Boolean get() = state == TripStatus.MISSED

    /** The day with the lowest order, or null when there are no days. */
    fun findEarliestDay(): TripDay? = days.minByOrNull { it.order }

}
