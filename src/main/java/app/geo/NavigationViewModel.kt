package app.geo

import androidx.lifecycle.ViewModel
import app.model.RouteEngine
import com.ixraren.app.data.db.RecentDestinationDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NavigationViewModel(
    internal val routing: RouteEngine,
    private val geocoding: PhotonApi,
    internal val recentDao: RecentDestinationDao,
) : ViewModel() {

    // ─── Pick-on-map state ───
    internal val _state = MutableStateFlow(PickOnMapState(null))
    /**
     * Read-only view for the UI; the geo job extensions write through the internal _state.
     */
    val state: StateFlow<PickOnMapState> = _state

}
