package app.notifications

/** One entry of the notifications sheet. */
sealed interface NotificationItem {
    /** When it happened, epoch millis (0 when unknown). */
    val atMillis: Long
}

/** A rider joined one of the rider's shared rides. */
data class JoinNotification(
    val rideId: String,
    val rideTitle: String,
    val riderName: String,
    override val atMillis: Long,
) : NotificationItem

/** A newer app version is available. */
data class UpdateNotification(
    val version: String,
    override val atMillis: Long,
) : NotificationItem

/**
 * What the notifications sheet and the Home badge show: the entries, newest first, and how many
 * are newer than the last time the rider looked.
 */
data class NotificationsUiState(
    val items: List<NotificationItem> = emptyList(),
    val unreadCount: Int = 0,
    val loading: Boolean = false,
)
