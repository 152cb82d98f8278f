package app.ride5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.RideTimes
import app.schedule.ScheduleUi.Companion.formatDuration
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime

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

    /** A picked day; an already picked time moves with it. */
    fun setDate(date: LocalDate) {
        _state.update { s ->
            val time = s.startAtMillis?.let(RideTimes::toRideTime)
            s.copy(plannedOn = date, startAtMillis = time?.let { RideTimes.toEpochMillis(date, it) })
        }
    }

    /** A picked time on the picked day (today in the ride zone when no day is picked yet). */
    fun setTime(time: LocalTime) {
        _state.update { s ->
            val date = s.plannedOn ?: LocalDate.now(RideTimes.zone)
            s.copy(plannedOn = date, startAtMillis = RideTimes.toEpochMillis(date, time))
        }
    }

    /** Moves the trip to the picked start; does nothing until a start is picked or once done. */
    fun confirm() {
        val s = _state.value
        val startAt = s.startAtMillis ?: return
        if (s.done) return
        viewModelScope.launch { markTripDone(this@RescheduleViewModel, startAt) }
    }
}
