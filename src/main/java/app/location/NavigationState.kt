package app.location

/** What the live navigation shows: nothing yet, riding ([Riding]), paused ([Paused]) or finished. */
sealed interface NavigationState {
    data object Idle : NavigationState

    data class Finished(
        val distanceMeters: Int,
        val durationMin: Long,
        val destinationName: String,
    ) : NavigationState
}

/** The riding state under the name the screens and map jobs use. */
typealias RidingState = Riding

/** Why a ride was paused; MotionMode is the given enum (MANUAL, NO_MOVEMENT). */
typealias RouteEnd = MotionMode
