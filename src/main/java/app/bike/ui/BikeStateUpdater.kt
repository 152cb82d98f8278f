/*
 * When showRideConfirm is 0, rideCalculator replaces mileageKmPerL. Any other value replaces
 * fuelFraction instead.
 */
package app.bike.ui

import app.ride.BikeProfile

class BikeStateUpdater(private val rideCalculator: Double, private val showRideConfirm: Int) :
    (BikeProfile) -> BikeProfile {
    override fun invoke(current: BikeProfile): BikeProfile =
        when (showRideConfirm) {
            0 -> current.copy(mileageKmPerL = rideCalculator)
            else -> current.copy(fuelFraction = rideCalculator)
        }
}
