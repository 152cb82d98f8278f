/*
 * Exposes the navigation session's state as a Boolean StateFlow that starts false and maps
 * navStateView through FlowMapper. The upstream collection stays alive for five seconds after the
 * last subscriber leaves.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.NavigationSession
import app.update.FlowMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SessionViewModel(
    session: NavigationSession
) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val uiState = flow<Boolean> { session.navStateView.collect(FlowMapper(this as FlowCollector<Any?>, 1)) }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = false
    )
}
