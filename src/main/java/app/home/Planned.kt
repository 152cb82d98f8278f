/*
 * Ride state for an upcoming trip, with its day window and today flag.
 */
package app.home

import app.ride.DayLabel
import app.ride.Trip

data class Planned(
    val trip: Trip,
    val whenIs: DayLabel,
    val isToday: Boolean,
) : RideState
