/*
 * Fetches public shared rides, turns each into a joinable ride card item, and publishes the
 * resulting list state to the view model. A failed fetch yields Unavailable, an empty result
 * yields Empty, and otherwise Rides holds one item per ride in fetched order. The state is written
 * before the loading flag is cleared, so the new state is already in place when loading is
 * reported finished.
 */
package app.ride5

import app.schedule.ScheduleUi.Companion.dayLabel as dateLabel
import app.schedule.ScheduleUi.Companion.formatDuration
import app.ride.DayLabelPicker
import app.ride.RideTimes
import app.ride.SharedRide
import app.ride.ui.Destination
import app.ride.ui.RideAction
import app.ride.ui.RideCardModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import java.time.LocalDate

internal class LoadNearbyRidesJob(private val viewModel: RidesViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception from nearby other than cancellation becomes the Unavailable state instead of propagating.
        val result = runCatching {
            viewModel.shares.listPublicRides(50L)
        }
        // Rethrowing here means a cancelled job writes neither the state nor the loading flag, so
        // both stay as they were.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        val uiState: RideListState
        val isSuccess: Boolean = result.isSuccess
        if (isSuccess) {
            val s: kotlin.collections.List<*> = result.getOrThrow()
            uiState = if (s.isEmpty()) {
                Empty(
                    "No public rides nearby yet",
                    "Rides other riders share will show up here"
                )
            } else {
                // Sized to the fetched count, since exactly one item is added per ride.
                val arrayList = ArrayList<RideListItem>(s.size)
                for (next: Any? in s) {
                    val sharedRide: SharedRide = next as SharedRide
                    // These items carry no trip id and no share id, so RideItemHandler ignores
                    // them and the Share action in RideActionListener does nothing for them.
                    val shareRideId: String? = null
                    val tripId: Long? = null
                    val title: String = sharedRide.title
                    // For example, origin Park and destination Harbour give "Park → Harbour".
                    val subtitle: String = sharedRide.origin.name + " → " + sharedRide.destination.name
                    val destination: Destination = Destination(sharedRide.destination.name, sharedRide.destination.lat, sharedRide.destination.lon)
                    val startAtMillis: Long? = sharedRide.startAtMillis
                    val whenLabel: String? = if (startAtMillis != null) {
                        RideTimes.formatRideTime(startAtMillis)
                    } else {
                        null
                    }
                    // Fall back to a day label when there is no start time or it can't be formatted
                    val whenLabel2: String? = if (whenLabel != null) {
                        whenLabel
                    } else {
                        val whenEpochDay: Long? = sharedRide.whenEpochDay
                        val dayLabel: String? = if (whenEpochDay != null) {
                            // The day is picked relative to the view model's today before it is
                            // turned into text.
                            dateLabel(DayLabelPicker.dayLabelFor(LocalDate.ofEpochDay(whenEpochDay), this.viewModel.today))
                        } else {
                            null
                        }
                        dayLabel
                    }
                    val distanceKm: Int = sharedRide.distanceKm
                    val durationLabel: String = formatDuration(sharedRide.ridingMinutes)
                    // Waypoints are built only when there are intermediate stops: two stops give
                    // four points, which are the origin, both stops and the destination.
                    val routeWaypoints = if (sharedRide.stops.isEmpty()) null else listOf(sharedRide.origin) + sharedRide.stops + sharedRide.destination
                    val routePoints = sharedRide.routePoints
                    // An empty route shape becomes null rather than an empty list.
                    val routeShape = if (routePoints.isEmpty()) null else routePoints
                    val joinAction: RideAction = RideAction.Join
                    // The card shows Join, but its action is disabled.
                    val rideCardModel: RideCardModel = RideCardModel(title, subtitle, destination, routeWaypoints, routeShape, whenLabel2, distanceKm, durationLabel, action = joinAction, actionEnabled = false)
                    arrayList.add(
                        RideListItem(
                            tripId,
                            rideCardModel,
                            false,
                            false,
                            sharedRide.id,
                            shareRideId
                        )
                    )
                }
                Rides(arrayList)
            }
        } else {
            // Any failure other than cancellation ends up here with a fixed pair of messages, and
            // the exception itself is dropped.
            uiState = Unavailable(
                "We can't look for rides yet",
                "Finding other riders' rides isn't switched on — you can still open one from a link"
            )
        }
        this.viewModel.state.value = uiState
        this.viewModel._loading.value = false
    }
}
