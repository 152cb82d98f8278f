package app.history

/** What the ride history screen shows: [RideHistoryEmpty] or one year's [Rides]. */
sealed interface RideHistoryState

/** No completed and no missed rides yet. */
data object RideHistoryEmpty : RideHistoryState
