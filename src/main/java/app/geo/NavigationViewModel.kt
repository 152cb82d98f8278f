package app.geo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.GeoMath
import kotlinx.coroutines.launch
import app.model.RouteEngine
import com.ixraren.app.data.db.RecentDestinationDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NavigationViewModel(
    internal val routing: RouteEngine,
    @JvmField internal val geocoding: PhotonApi,
    internal val recentDao: RecentDestinationDao,
) : ViewModel() {

    // ─── Pick-on-map state ───
    internal val _state = MutableStateFlow(PickOnMapState(null))
    /**
     * Read-only view for the UI; the geo job extensions write through the internal _state.
     */
    val state: StateFlow<PickOnMapState> = _state

    /** The same state under the name the map-tap callback writes. */
    internal val pickState: MutableStateFlow<PickOnMapState> get() = _state

    /** Starts the offline router so dropped pins can be tagged "routable offline". */
    fun start(context: Context) {
        routing.startLoading(context)
    }

    /**
     * Drops (or moves) the pin where the map was tapped: distance and direction from the fixed
     * point 28.6139, 77.209 (whole km), whether the offline router reaches it, then the reverse
     * lookup names it (the same steps as the map-tap callback ViewModelFunction kind 0).
     */
    fun dropPin(lat: Double, lon: Double) {
        val distance = GeoMath.distanceKm(28.6139, 77.209, lat, lon).toInt()
        val direction = GeoMath.compassPoint(28.6139, 77.209, lat, lon)
        pickState.value = PickOnMapState(DroppedPin(lat, lon, distance, direction, routing.isNearRoad(lat, lon), null))
        viewModelScope.launch { lookUpPlace(lat, lon) }
    }

    /** Names the dropped pin once the reverse lookup answers. */
    internal suspend fun lookUpPlace(lat: Double, lon: Double) = reverseGeocode(lat, lon)

    /** Remembers a confirmed pin among the recent destinations. */
    internal suspend fun saveRecentPlace(name: String, lat: Double, lon: Double) = saveRecent(name, lat, lon)

}
