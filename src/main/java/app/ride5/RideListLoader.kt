package app.ride5

import app.ride.DayLabelPicker
import app.ride.Trip
import app.ride.chipsFor
import app.ride.map.Destination
import app.ride.text.completedLabel
import app.ride.text.dayLabelText
import app.ride.text.durationText
import app.ride.ui.Ownership
import app.ride.ui.RideAction
import app.ride.ui.RideCardModel
import kotlin.math.roundToInt

/** Builds what the Rides tab shows for the selected mode, search text and plans. */
object RideListLoader {

    /**
     * Only Discover reads the passed-in state. Joined and Saved always give a fixed message, and
     * History always gives idle, whatever the query.
     */
    fun load(
        viewModel: RidesViewModel,
        mode: RideMode,
        query: String,
        state: RideListState,
        plans: List<Trip>,
    ): RideListState = when (mode) {
        // If a load is running or the last one failed, Discover's state is not RidesLoaded and
        // passes through unchanged, with the query not applied.
        RideMode.Discover -> loadDiscover(viewModel, query, state, plans)
        RideMode.MyRides -> loadMyRides(viewModel, query, plans)
        RideMode.Joined -> UnavailableRidesState(
            "We can't list rides you've joined",
            "Joining isn't recorded against your account yet, only against the ride",
        )
        RideMode.Saved -> UnavailableRidesState(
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
        if (result is RidesLoaded) {
            // Plans without a share code are left out. If two plans share a code, toMap keeps the
            // later one.
            val plansByCode = plans.mapNotNull { plan -> plan.shareCode?.let { it to plan } }.toMap()
            result = RidesLoaded(
                result.rides.map { item ->
                    val plan = item.sharedFrom?.let { plansByCode[it] }
                    if (plan == null) {
                        item
                    } else {
                        // shareCode is taken from sharedFrom, which is the plan's own code here,
                        // so the joined item carries the same code as the plan.
                        item.copy(
                            id = plan.id,
                            card = item.card.copy(action = RideAction.Joined),
                            joined = true,
                            shareCode = item.sharedFrom,
                        )
                    }
                },
            )
        }
        // A loaded but empty list with a blank query stays RidesLoaded with no items. Only a
        // search that removes everything turns into the empty message.
        if (result is RidesLoaded && !query.isBlank()) {
            val filtered = viewModel.filterRides(query, result.rides)
            return if (filtered.isEmpty()) {
                EmptyRidesState("Nothing matches \"$query\"", null)
            } else {
                RidesLoaded(filtered)
            }
        }

        return result
    }

    /** The user's own plans as cards, filtered by the search text. */
    private fun loadMyRides(viewModel: RidesViewModel, query: String, plans: List<Trip>): RideListState {
        // Every card here gets View, joined plans too. Ownership is what tells them apart.
        val action = RideAction.View
        val rides = plans.map { plan ->
            val route = plan.route
            // Day labels are worked out against the date the view model was created with.
            val dayLabel = DayLabelPicker.pick(plan.date, viewModel.today)
            // Without a route, subtitle, destination, distance and duration are null, and an empty
            // stop list becomes null. Distance is rounded half up, so 12.5 km shows as 13.
            // Completed plans show the completed label instead of a day label.
            val card = RideCardModel(
                title = plan.title,
                subtitle = route?.let { "${it.startName} \u2192 ${it.endName}" },
                destination = route?.let { Destination(it.endName, it.endLatitude, it.endLongitude) },
                whenLabel = if (plan.completed) completedLabel(plan) else dayLabelText(dayLabel),
                distanceKm = route?.let { it.distanceKm.roundToInt() },
                durationLabel = route?.let { durationText(it.duration) },
                chips = chipsFor(plan),
                stops = route?.stops?.takeIf { it.isNotEmpty() },
                action = action,
                ownership = if (plan.joined) Ownership.Joined else Ownership.MyRide,
                completed = plan.completed,
            )
            RideListItem(
                id = plan.id,
                card = card,
                completed = plan.completed,
                joined = plan.joined,
                shareCode = plan.shareCode,
            )
        }
        val filtered = viewModel.filterRides(query, rides)
        // The empty message depends on the query: a blank query means the user has no plans at
        // all.
        return if (filtered.isEmpty()) {
            if (query.isBlank()) {
                EmptyRidesState("No rides yet", "Plan a ride and it'll show up here")
            } else {
                EmptyRidesState("Nothing matches \"$query\"", null)
            }
        } else {
            RidesLoaded(filtered)
        }
    }
}
