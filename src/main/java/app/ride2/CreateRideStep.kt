package app.ride2

import app.ride.SharedRideDraft

/** The create-ride wizard's steps, in order: [title] heads the step, [label] names it in the step bar. */
enum class CreateRideStep(val title: String, val label: String) {
    Route("Route", "Route"),
    Details("Details", "Details"),
    WhoIsComing("Who's coming", "Riders"),
    Review("Review", "Review"),
}

/** A stop or end of the ride being created; the same value a shared ride carries. */
typealias Waypoint = SharedRideDraft.Waypoint

/** A place picked to add as a stop: its name, position and optional category. */
typealias PlacePrediction = SharedRideDraft.Waypoint

/** The wizard's result: [RouteState.Idle] until the ride is saved, then a [ShareOutcome]. */
sealed interface RouteState {
    /** Nothing saved yet. */
    data object Idle : RouteState

    /** The ride is being saved and shared. */
    data object Saving : RouteState
}

/** What saving and sharing a created ride gave. */
sealed interface ShareOutcome : RouteState {
    /** The trip is on the phone but has no link: [isOffline] when no rider is signed in. */
    data class TripSavedButNotLinked(
        val tripId: Long,
        val message: String,
        val isOffline: Boolean,
    ) : ShareOutcome

    /** The trip could not be saved; nothing was published. */
    class TripSaveFailed : ShareOutcome {
        override fun equals(other: Any?): Boolean = other is TripSaveFailed
        override fun hashCode(): Int = TripSaveFailed::class.hashCode()
        override fun toString(): String = "TripSaveFailed"
    }
}

/** A created ride that has gone live ([Published]), with the link to share when it has one. */
sealed interface Shareable : ShareOutcome
