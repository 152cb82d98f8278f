package app.ride4

/**
 * A ride referenced only by the id it was shared with.
 */
data class SharedRideRef(val rideId: String) : RideKey {
    /**
     * Shorter text than the generated data-class form; equality still compares rideId.
     */
    override fun toString(): String = "Shared(rideId=$rideId)"
}
