/*
 * Exposes the rider's stored riding preferences as a StateFlow and writes each edit back at once.
 * Each edit is applied to the current value and saved through UpdateBikeContinuation on the view
 * model scope, so the shown state changes only when the repository emits again.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RidingPreferencesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.ride.RideMode
import app.ride.RideTaste
import app.ride.RidingPreferences
import kotlinx.coroutines.launch

class BikeStateViewModel(
    val repository: RidingPreferencesRepository,
) : ViewModel() {

    /**
     * The upstream stays collected for 5 seconds after the last subscriber leaves, and the flow
     * starts as UNANSWERED.
     */
    val state: StateFlow<RidingPreferences?> = repository
        .observePreferences()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RidingPreferences.UNANSWERED)

    /** Picks the riding style; saved at once. */
    fun setStyle(style: RideMode) = save { it.copy(style = style) }

    /** Adds or removes one taste; saved at once. */
    fun toggleTaste(taste: RideTaste) = save {
        it.copy(tastes = if (taste in it.tastes) it.tastes - taste else it.tastes + taste)
    }

    private fun save(change: (RidingPreferences) -> RidingPreferences) {
        // A null state falls back to UNANSWERED, so edits still work before anything is stored.
        val next = change(state.value ?: RidingPreferences.UNANSWERED)
        viewModelScope.launch { UpdateBikeContinuation(this@BikeStateViewModel, next).run() }
    }
}
