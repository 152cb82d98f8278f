package app.ride5

import app.ride.RideTimes
import app.ride.Trip

/**
 * When [trip] was set to start, e.g. "Was Sat, 6 Jun · 4:30 PM IST"; null when it had no date.
 */
fun describeDate(trip: Trip): String? {
    trip.startAtMillis?.let { return "Was ${RideTimes.formatRideTime(it)}" }
    return trip.plannedOn?.let { "Was ${RideTimes.formatDay(it)}" }
}
