package app.ride2

/**
 * The ride has gone live.
 *
 * @property tripId          The new trip's id.
 * @property shareLink       A link to share the ride, or null when there is none.
 */
data class Published(
    val tripId: Long,
    val shareLink: String?,
) : Shareable
