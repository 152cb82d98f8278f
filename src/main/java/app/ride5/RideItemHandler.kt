/*
 * Carries out a dismiss, delete or leave for a ride item by launching work in the view model's
 * scope, so the call returns at once. Delete and leave publish a failure reason to the view
 * model's error value, while dismiss ignores the outcome.
 */
package app.ride5

import androidx.lifecycle.viewModelScope
import app.ride.TripStatus
import com.ixraren.app.data.Failed
import kotlinx.coroutines.launch

/**
 * Kind 0 dismisses, 1 deletes the rider's own ride, any other value leaves a joined ride; items without a tripId are ignored.
 */
internal class RideItemHandler(private val viewModel: RidesViewModel, private val kind: Int) : (RideListItem) -> Unit {
    override fun invoke(item: RideListItem) {
        val kind: Int = this.kind
        when (kind) {
            0 -> {
                val tripId2: Long? = item.tripId
                if (tripId2 != null) {
                    // Marks the trip DISMISSED, and the outcome of the update isn't checked.
                    this.viewModel.viewModelScope.launch { viewModel.trips.updateTripState(tripId2, TripStatus.DISMISSED) }
                }
            }
            1 -> {
                val tripId3: Long? = item.tripId
                if (tripId3 != null) {
                    val shareRideId: String? = item.shareRideId
                    this.viewModel.viewModelScope.launch {
                        val actionResult = viewModel.actions.deleteRide(tripId3, shareRideId)
                        // Only a Failed result touches the error, so a success leaves any earlier
                        // error in place.
                        if (actionResult is Failed) {
                            viewModel._error.value = actionResult.reason
                        }
                    }
                }
            }
            else -> {
                val tripId4: Long? = item.tripId
                if (tripId4 != null) {
                    val shareRideId2: String? = item.shareRideId
                    this.viewModel.viewModelScope.launch {
                        // Leave passes the share id along just as delete does, and that id may be
                        // null.
                        val actionResult = viewModel.actions.leaveRide(tripId4, shareRideId2)
                        if (actionResult is Failed) {
                            viewModel._error.value = actionResult.reason
                        }
                    }
                }
            }
        }
    }
}
