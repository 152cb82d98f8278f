package app.ride5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.describeDate
import app.schedule.formatDuration
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Loads the source trip for the reschedule screen. Plain ViewModel over the trip `repo`. */
class RescheduleViewModel(savedState: SavedStateHandle, internal val trips: TripRepository) :
    ViewModel() {
    /**
     * A missing or non-numeric "tripId" falls back to 0, e.g. "abc" gives 0.
     */
    internal val tripId: Long = savedState.get<String>("tripId")?.toLongOrNull() ?: 0L

    /**
     * Internal so markTripDone can set done.
     */
    internal val _state = MutableStateFlow(RescheduleUiState())
    val state: StateFlow<RescheduleUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val loaded = trips.getTripById(tripId)
            // An unknown trip still clears loading, leaving the other fields at their defaults.
            _state.value = if (loaded == null) RescheduleUiState(loading = false) else {
                // With no earliest day, route, distance and duration stay null; distance rounds
                // half up, e.g. 12.5 km shows 13.
                val day = loaded.findEarliestDay()
                RescheduleUiState(
                    loading = false,
                    title = loaded.title,
                    routeLine = day?.let { "${it.startName} → ${it.endName}" },
                    wasLabel = describeDate(loaded),
                    distanceKm = day?.let { Math.round(it.distanceKm).toInt() },
                    durationLabel = day?.ridingMinutes?.let { formatDuration(it) },
                    stops = loaded.stops.map { it.name },
                )
            }
        }
    }

}
