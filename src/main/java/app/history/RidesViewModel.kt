/*
 * Publishes ride history state by mapping the latest completed rides and dismissed trips through
 * BikeMapper.toHistory on each emission from either stream.
 */
package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bike.ui.BikeMapper
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine

class RidesViewModel(
  rides: CompletedRideRepository,
  trips: TripRepository
) : ViewModel() {
  /**
   * RideHistoryEmpty shows until both streams have emitted; they stay collected five seconds after
   * the last subscriber leaves.
   */
  val state: StateFlow<RideHistoryState> = combine(
    rides.observeCompletedRides(),
    trips.observeDismissedTrips(),
    BikeMapper()::toHistory
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(5_000),
    initialValue = RideHistoryEmpty
  )
}
