package app.ride

/** Seat availability for a ride, derived purely from its `maxRiders` cap and
 *  the current joined count. */
data class RideCapacity(
    /** The rider cap, null when the ride is open (no limit). */
    private val maxRiders: Int?,
    /** Participants currently joined. */
    private val joinedParticipantCount: Int
) {
    /** Seats still open, or null when the ride has no cap. */
    fun remainingSeats(): Int? = maxRiders?.let { maxOf(0, it - joinedParticipantCount) }

    /** "3 seats left" / "1 seat left" / "Ride full", or null when uncapped. */
    fun seatsLeftLabel(): String? = when (val s = remainingSeats()) {
        null -> null
        // The count is floored at zero, so a cap of 4 with 5 joined reads "Ride full" rather than
        // a negative count.
        0 -> "Ride full"
        1 -> "1 seat left"
        else -> "$s seats left"
    }

    companion object
}
