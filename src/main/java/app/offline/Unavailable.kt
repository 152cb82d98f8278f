package app.offline

/**
 * The ride can't be checked.
 */
data class Unavailable(val message: String, val reason: String) : RideState
