package app.ride5

/**
 * What the Rides tab's list shows: [RideListIdle], [Rides] (loaded items), [Empty] or
 * [Unavailable].
 */
sealed interface RideListState

/** Nothing loaded yet, or a load is running. */
data object RideListIdle : RideListState

/** The Rides tab's sections; History opens the ride history instead of a list. */
enum class RideMode { MyRides, Discover, Joined, Saved, History }
