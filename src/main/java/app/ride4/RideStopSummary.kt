package app.ride4

/** A stop along a ride. [category] is kept as text. */
data class RideStopSummary(val category: String?, val name: String)
