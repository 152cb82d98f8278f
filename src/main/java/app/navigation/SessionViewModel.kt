package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.NavigationSession
import app.coroutines2.SharingStarted
import flow.stateIn
import mapping.MappedFlow

class SessionViewModel(
    session: NavigationSession
) : ViewModel() {
    /**
     * The state holds false until the mapped flow emits. The upstream stays collected for 5000 ms
     * after the last subscriber leaves.
     */
    val uiState = MappedFlow(session.navStateView, 1).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = false
    )
}
