package app.location

/** Outcome of starting a ride from a planned trip: [RideSuccess] or [Failed]. */
sealed interface RideResult

data object RideSuccess : RideResult
