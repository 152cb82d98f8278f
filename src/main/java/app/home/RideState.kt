package app.home

/** What the Home ride card shows: a ride to resume, the next planned ride, or none. */
sealed interface RideState

/** No ride in progress and none planned. */
data object HomeRideNone : RideState
