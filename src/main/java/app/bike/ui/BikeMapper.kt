/*
 * Turns stored profile and ride data into the screen states for Bike Detail and ride history.
 * toBike derives range, reserve and ridden totals from one BikeProfile and the completed rides.
 * toHistory builds this year's stats plus one row per completed ride and one per missed trip.
 * Neither method keeps state between calls.
 */
package app.bike.ui

import app.history.HistoryRow
import app.history.MissedRow
import app.history.RideHistoryEmpty
import app.history.RideHistoryState
import app.history.Rides
import app.history.formatDuration
import app.ride.BikeProfile
import app.ride.CompletedRide
import app.ride.FuelRange
import app.ride.RideStats
import app.ride.RideTimes
import app.ride.Trip
import app.ride.ui2.photoSourceOf
import java.time.ZonedDateTime
import kotlin.math.roundToInt

/** Builds the Bike Detail state and the ride history state from what is stored. */
internal class BikeMapper {
    fun toBike(profile: BikeProfile?, rides: List<CompletedRide>): BikeDetailState {
        if (profile == null) return NoBike

        // Sums riddenKm over every completed ride given, then converts the total with toInt; an
        // empty list gives 0.
        val raddenWithUsKm = rides.sumOf { it.riddenKm }.toInt()
        val full = profile.fuelFraction
        val reserve = profile.reserveFraction
        val rangeKm = FuelRange.estimateRange(
            /* tankLitres = */ profile.tankLitres,
            /* kmPerLitre = */ profile.mileageKmPerL,
            /* levelFraction = */ full,
            /* reserveFraction = */ reserve,
        )
        // Same estimate with the level forced to 1.0, giving the range on a full tank with the
        // same reserve held back.
        val fullRangeKm = FuelRange.estimateRange(
            /* tankLitres = */ profile.tankLitres,
            /* kmPerLitre = */ profile.mileageKmPerL,
            /* levelFraction = */ 1.0,
            /* reserveFraction = */ reserve,
        )

        // reservePercent truncates, so a reserve of 0.125 gives 12.5 and is stored as 12.
        // fuelNeverSet is true only while fuelSetEpochDay is null.
        return Bike(
            model = profile.model,
            photo = photoSourceOf(profile.photoPath),
            brand = profile.brand,
            rangeKm = rangeKm,
            fullRangeKm = fullRangeKm,
            tankLitres = profile.tankLitres,
            mileageKmPerL = profile.mileageKmPerL,
            reservePercent = (reserve * 100).toInt(),
            riddenWithUsKm = raddenWithUsKm,
            ridesWithUs = rides.size,
            fuelNeverSet = profile.fuelSetEpochDay == null,
        )
    }

    fun toHistory(rides: List<CompletedRide>, missed: List<Trip>): RideHistoryState {
        val thisYear = ZonedDateTime.now(RideTimes.zone).year
        if (rides.isEmpty() && missed.isEmpty()) return RideHistoryEmpty

        // Stats cover only rides completed in the current year in RideTimes.zone, while the rows
        // below are built from every ride passed in.
        val shown = rides.filter { it.completedAt.year == thisYear }
        val stats = RideStats.fromRides(shown)

        val rows = rides.map { ride ->
            HistoryRow(
                id = ride.id,
                title = ride.title,
                distanceLabel = "${ride.riddenKm} km",
                durationLabel = formatDuration(ride.durationMinutes),
                completedLabel = RideTimes.formatClock(ride.completedAt.toLocalTime()),
                routePoints = ride.routePoints,
            )
        }

        // A missed trip's date is its start time converted by RideTimes.toRideDate, else
        // plannedOn; with neither it reads "No date". The planned label sums the day distances and
        // rounds, so days of 12.4 and 30.3 km give "43 km planned"; a trip with no days gives "Not
        // ridden".
        val missedRows = missed.map { trip ->
            val when_ = trip.startAtMillis?.let(RideTimes::toRideDate) ?: trip.plannedOn
            MissedRow(
                tripId = trip.id,
                title = trip.title,
                plannedLabel = trip.days.takeIf { it.isNotEmpty() }
                    ?.let { days -> "${days.sumOf { it.distanceKm }.roundToInt()} km planned" } ?: "Not ridden",
                whenLabel = when_?.let { "Was ${RideTimes.formatDay(it)}" } ?: "No date",
                joined = trip.joined,
            )
        }

        return Rides(year = thisYear, stats = stats, rows = rows, missed = missedRows)
    }
}
