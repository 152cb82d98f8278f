/*
 * Turns the selected mode, search text, current list state and the user's plans into the list the
 * Rides tab shows. Discover marks the already loaded shared rides that the user has a plan for as
 * joined. My Rides builds cards from the plans alone. Joined and Saved give fixed unavailable
 * messages, and History stays idle. Both list modes filter through the view model's filterRides
 * and turn an empty result into an Empty state.
 */
package app.ride5

import app.schedule.ScheduleUi.Companion.dayLabel as dateLabel
import app.schedule.ScheduleUi.Companion.formatDuration
import app.ride.DayLabelPicker
import app.ride.RideTimes
import app.ride.SharedRideDraft
import app.ride.Trip
import app.ride.TripStatus
import app.ride.ui.Destination
import app.ride.ui.Ownership
import app.ride.ui.RideAction
import app.ride.ui.RideCardModel
import kotlin.math.roundToInt

/** Builds what the Rides tab shows for the selected mode, search text and plans. */
object RideListLoader {

    /**
     * Only Discover reads state; My Rides is rebuilt from plans on every call, so plan changes
     * show without a reload.
     */
    fun load(
        viewModel: RidesViewModel,
        mode: RideMode,
        query: String,
        state: RideListState,
        plans: List<Trip>,
    ): RideListState = when (mode) {
        RideMode.Discover -> loadDiscover(viewModel, query, state, plans)
        RideMode.MyRides -> loadMyRides(viewModel, query, plans)
        RideMode.Joined -> Unavailable(
            "We can't list rides you've joined",
            "Joining isn't recorded against your account yet, only against the ride",
        )
        RideMode.Saved -> Unavailable(
            "Saving a ride isn't built yet",
            "There's nowhere to keep one for later",
        )
        RideMode.History -> RideListIdle
    }

    /**
     * The loaded shared rides. A ride the user already has a plan for takes the
     * plan's id and is shown as joined.
     */
    private fun loadDiscover(
        viewModel: RidesViewModel,
        query: String,
        state: RideListState,
        plans: List<Trip>,
    ): RideListState {
        var result = state
        if (result is Rides) {
            // Plans without a shared ride id are skipped; if two plans carry the same id, toMap
            // keeps the later one.
            val plansByCode = plans.mapNotNull { plan -> plan.sharedRideId?.let { it to plan } }.toMap()
            result = Rides(
                result.rides.map { item ->
                    val plan = item.rideId?.let { plansByCode[it] }
                    if (plan == null) {
                        item
                    } else {
                        item.copy(
                            tripId = plan.id,
                            card = item.card.copy(action = RideAction.Joined),
                            joined = true,
                            shareRideId = item.rideId,
                        )
                    }
                },
            )
        }
        // Any state other than Rides passes through untouched, and the query is ignored.
        if (result is Rides && !query.isBlank()) {
            val filtered = viewModel.filterRides(query, result.rides)
            return if (filtered.isEmpty()) {
                Empty("Nothing matches \"$query\"", null)
            } else {
                Rides(filtered)
            }
        }

        return result
    }

    /** The user's own plans as cards, filtered by the search text. */
    private fun loadMyRides(viewModel: RidesViewModel, query: String, plans: List<Trip>): RideListState {
        val action = RideAction.View
        val rides = plans.map { plan ->
            val route = plan.findEarliestDay()
            val completed = plan.state == TripStatus.DONE
            val dayLabel = DayLabelPicker.dayLabelFor(plan.plannedOn, viewModel.today)
            val card = RideCardModel(
                title = plan.title,
                subtitle = route?.let { "${it.startName} \u2192 ${it.endName}" },
                destination = route?.let { Destination(it.endName, it.endLat, it.endLon) },
                routeWaypoints = route?.let { day ->
                    plan.stops.takeIf { it.isNotEmpty() }?.let { stops ->
                        listOf(SharedRideDraft.Waypoint(day.startName, day.startLat, day.startLon)) +
                            stops.sortedBy { it.order }.map { SharedRideDraft.Waypoint(it.name, it.lat, it.lon, it.category) } +
                            SharedRideDraft.Waypoint(day.endName, day.endLat, day.endLon)
                    }
                },
                whenLabel = if (completed) completedLabel(plan) else dateLabel(dayLabel),
                distanceKm = route?.let { it.distanceKm.roundToInt() },
                durationLabel = route?.let { formatDuration(it.ridingMinutes) },
                action = action,
                ownership = if (plan.joined) Ownership.Joined else Ownership.MyRide,
                missed = plan.isMissed,
            )
            // Both rideId and shareRideId come from the plan's shared ride id.
            RideListItem(
                tripId = plan.id,
                card = card,
                missed = plan.isMissed,
                joined = plan.joined,
                rideId = plan.sharedRideId,
                shareRideId = plan.sharedRideId,
            )
        }
        val filtered = viewModel.filterRides(query, rides)
        // With a blank query nothing is filtered out, so an empty result means there are no plans;
        // otherwise the query removed every ride.
        return if (filtered.isEmpty()) {
            if (query.isBlank()) {
                Empty("No rides yet", "Plan a ride and it'll show up here")
            } else {
                Empty("Nothing matches \"$query\"", null)
            }
        } else {
            Rides(filtered)
        }
    }

    /** When a ridden plan was ridden, e.g. "Ridden Sat, 6 Jun"; just "Ridden" without a date. */
    private fun completedLabel(plan: Trip): String {
        // Prefers the date derived from the start time, falling back to the planned day.
        val day = plan.startAtMillis?.let(RideTimes::toRideDate) ?: plan.plannedOn
        return day?.let { "Ridden ${RideTimes.formatDay(it)}" } ?: "Ridden"
    }
}
