package app.ride4

/**
 * Which ride the detail screen opens, from the "kind" and "rideId" navigation arguments:
 * [LocalRideKey], [SharedRideRef] or [CompletedRideKey].
 */
sealed interface RideKey

/** A trip stored on this phone. */
data class LocalRideKey(val tripId: Long) : RideKey

/** A ride from this phone's logbook of completed rides. */
data class CompletedRideKey(val id: Long) : RideKey

/** How the viewer relates to the ride. */
enum class RideRole { Organizer, Participant, Viewer }

/** Where the ride is in its life. */
enum class RideLifecycle { Upcoming, InProgress, Completed, Closed, Missed }

/**
 * What the detail screen shows: [RideState.Loading], [Ready] (ReadyState.kt) or [Unavailable]
 * (UnavailableState.kt).
 */
sealed interface RideState {
    /** The ride is being looked up. */
    data object Loading : RideState
}
