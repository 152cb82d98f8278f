package app.offline

/** What the readiness screen shows: [Loading], [Ready] or [Unavailable]. */
sealed interface RideState

/** The checks are running. */
data object Loading : RideState
