/*
 * Summarises completed rides into a count plus total, average and longest distance in km.
 */
package app.ride

/** Distance totals over a set of rides. */
data class RideStats(
    val rides: Int,
    val totalKm: Int,
    val averageKm: Int,
    val longestKm: Int,
) {
    companion object {
        val NONE = RideStats(rides = 0, totalKm = 0, averageKm = 0, longestKm = 0)

        fun fromRides(rides: List<CompletedRide>): RideStats {
            // Empty input returns NONE, so the division by rides.size and maxOf, which throws on
            // an empty list, never see zero rides.
            if (rides.isEmpty()) return NONE
            val total = rides.sumOf { it.riddenKm }
            // averageKm uses integer division and truncates: 25 km over 2 rides gives 12.
            return RideStats(
                rides = rides.size,
                totalKm = total,
                averageKm = total / rides.size,
                longestKm = rides.maxOf { it.riddenKm },
            )
        }
    }
}
