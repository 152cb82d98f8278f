package app.ride

/**
 * [withOrder] changes a copy's position and leaves this one as it was.
 */
data class TripStop(
    val id: Long,
    val order: Int,
    val name: String,
    val lat: Double,
    val lon: Double,
    /** Optional category of the stop. */
    val category: String?,
) {
    /** Copy with a new [order], all else unchanged. */
    fun withOrder(order: Int): TripStop = copy(order = order)
}
