package app.ride5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.Failed
import com.ixraren.app.data.RideRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Owns the Rides tab's state. Loads once on construction; [refresh] loads again.
 */
class RidesViewModel(
    internal val trips: TripRepository,
    internal val shares: ShareRepository,
    internal val actions: RideRepository,
) : ViewModel() {
    /**
     * This is read once, so day labels don't move on past midnight while this view model lives.
     */
    internal val today: LocalDate = LocalDate.now()

    private val _mode = MutableStateFlow(RideMode.MyRides)
    val mode: StateFlow<RideMode> = _mode
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query
    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * This holds only the shared rides from the last load. The user's plans come from the
     * repository flow, so they update without a refresh.
     */
    internal val state = MutableStateFlow<RideListState>(RideListIdle)

    // Observe the repository so plans added elsewhere show up in My Rides
    // without needing a manual refresh.
    val uiState: StateFlow<RideListState> = combine(
        mode,
        query,
        state,
        trips.observeUpcomingTrips().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList()),
    ) { selectedMode, search, current, plans ->
        RideListLoader.load(this, selectedMode, search, current, plans)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RideListIdle)

    init {
        refresh()
    }

    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    /**
     * Loads the list again. If a load is already in flight, the call returns early.
     */
    fun refresh() {
        // A second call during a load is dropped, not queued.
        if (_loading.value) return

        _loading.value = true
        // A previous list stays on screen while it reloads. Anything else shows idle until the
        // load ends.
        if (state.value !is Rides) {
            state.value = RideListIdle
        }
        viewModelScope.launch {
            // A failure replaces the state with idle, dropping rides loaded earlier, and falls
            // back to a fixed message when the exception has none.
            // LoadNearbyRidesJob publishes the list state, then clears loading.
            LoadNearbyRidesJob(this@RidesViewModel)(this)
        }
    }

    /** Shows another section of the Rides tab. */
    fun selectMode(mode: RideMode) {
        _mode.value = mode
    }

    fun setQuery(query: String) {
        _query.value = query
    }

    /** Deletes the rider's own ride (and its shared copy); a failure's reason lands in [error]. */
    fun deleteRide(item: RideListItem) {
        val tripId = item.tripId ?: return
        viewModelScope.launch {
            val result = actions.deleteRide(tripId, item.shareRideId)
            if (result is Failed) _error.value = result.reason
        }
    }

    /** Leaves a ride the rider joined; a failure's reason lands in [error]. */
    fun leaveRide(item: RideListItem) {
        val tripId = item.tripId ?: return
        viewModelScope.launch {
            val result = actions.leaveRide(tripId, item.shareRideId)
            if (result is Failed) _error.value = result.reason
        }
    }

    /**
     * Search filter on the card's title and subtitle, ignoring case. A blank
     * query keeps every ride.
     */
    internal fun filterRides(query: String, rides: List<RideListItem>): List<RideListItem> {
        // A query of only spaces counts as blank and returns the same list.
        if (query.isBlank()) return rides
        return rides.filter {
            // A card with no subtitle matches on its title only.
            it.card.title.contains(query, ignoreCase = true) ||
                it.card.subtitle?.contains(query, ignoreCase = true) == true
        }
    }
}
