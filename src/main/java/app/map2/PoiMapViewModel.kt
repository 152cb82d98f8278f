package app.map2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LocationSource
import app.model.RouteEngine
import app.ride.GeoMath as Geo
import com.ixraren.app.data.PoiConfirmationRepository
import com.ixraren.app.data.PoiFlagRepository
import com.ixraren.app.data.RiderPlaceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PoiMapViewModel(
    internal val routing: RouteEngine,
    internal val poiStore: PoiRepository,
    internal val trust: PoiConfirmationRepository,
    internal val flags: PoiFlagRepository,
    internal val riderPlaces: RiderPlaceRepository,
    internal val locationSource: LocationSource,
) : ViewModel() {

    /**
     * Starts with a category filter so the list is built from the start; ready stays false until
     * the engine reports READY.
     */
    internal val _state = MutableStateFlow(
        PoiMapState(
            filter = ServiceType.FUEL,
            pois = emptyList(),
            listItems = emptyList(),
            trustByKey = emptyMap(),
            flagsByKey = emptyMap(),
            selected = null,
            selectedTrust = null,
            selectedFlags = emptySet(),
            selectedDistanceKm = null,
            selectedDirection = null,
            ready = false,
            hasLocation = false,
            riderLat = null,
            riderLon = null,
        ),
    )
    val state: StateFlow<PoiMapState> = _state

    /** The same state under the name the selection collectors write. */
    internal val uiState: MutableStateFlow<PoiMapState> get() = _state

    private var started = false

    /** Starts the collectors once the screen is shown: router readiness, crowd confirmations,
     *  flags, rider-added places and the rider's position. */
    fun start(context: Context) {
        if (started) return
        started = true
        routing.startLoading(context)
        viewModelScope.launch { collectPoiState() }
        viewModelScope.launch { collectTrust() }
        viewModelScope.launch { collectFlags() }
        viewModelScope.launch { collectRiderPlaces() }
        viewModelScope.launch {
            refreshLocation(context)
            observeLocationSource(context)
        }
    }

    /** The selected POI is confirmed open by the rider. */
    fun confirmSelected() {
        val poi = _state.value.selected ?: return
        viewModelScope.launch { confirmPoiCoroutine(this@PoiMapViewModel, poi) }
    }

    /** The selected POI is reported closed. */
    fun reportSelectedClosed() {
        val poi = _state.value.selected ?: return
        viewModelScope.launch { closePoiCoroutine(this@PoiMapViewModel, poi) }
    }

    /** The selected rider-added place is removed. */
    fun removeSelected() {
        val poi = _state.value.selected ?: return
        if (!poi.riderAdded) return
        clearSelection()
        viewModelScope.launch { removePoiCoroutine(this@PoiMapViewModel, poi) }
    }

    /** Sets or clears one flag on the selected POI; setting it drops the flag it excludes. */
    fun toggleFlag(flag: PoiFlag) {
        val poi = _state.value.selected ?: return
        viewModelScope.launch { updatePoiFlagCoroutine(this@PoiMapViewModel, poi, flag.id, flag.excludesId) }
    }

    fun clearSelection() {
        searchJob?.cancel()
        selectJob?.cancel()
        _state.value = _state.value.copy(selected = null, selectedTrust = null, selectedFlags = emptySet())
    }

    /** The camera came to rest over new bounds. */
    fun onBounds(bounds: CameraBounds) {
        visibleBounds = bounds
        refreshVisiblePois()
    }

    private suspend fun collectPois(poi: Poi) = collectPoisCoroutine(this, poi)

    private suspend fun collectFlags(poi: Poi) = collectFlagsCoroutine(this, poi)

    private fun spotKey(poi: Poi): String = PoiTrust.keyFor(poi)

    private fun categoryFlags(category: ServiceType): List<PoiFlag> = PoiFlags.flagsFor(category)

    /**
     * Both jobs are cancelled on every new selection, so only the latest POI's collectors keep
     * running.
     */
    internal var searchJob: Job? = null
    internal var selectJob: Job? = null

    /**
     * All POIs held in memory; only those inside [visibleBounds] (and matching
     * the category filter) reach the state.
     */
    internal var pois: List<Poi> = emptyList()

    /**
     * Latest reported position, stored on every fix even when it is not republished.
     */
    private var lat: Double? = null
    private var lon: Double? = null

    // ── Service filter ────────────────────────────────────────────────────

    fun setCategory(category: ServiceType?) {
        // A selection may not belong to the new category, so it is cleared.
        clearSelection()
        _state.value = _state.value.copy(filter = category)
        refreshVisiblePois()
    }

    // ── Sub-category / list view ──────────────────────────────────────────

    fun selectPoi(poi: Poi) {
        // Read the position once so distance and direction use the same fix.
        val here = lat
        val there = lon
        _state.value = _state.value.copy(
            selected = poi,
            selectedTrust = null,
            selectedFlags = emptySet(),
            selectedDistanceKm = if (here != null && there != null) Geo.distanceKm(here, there, poi.lat, poi.lon) else null,
            selectedDirection = if (here != null && there != null) Geo.compassPoint(here, there, poi.lat, poi.lon) else null,
        )
        // Cancel first, so results for an earlier selection cannot overwrite this one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { collectPois(poi) }
        selectJob?.cancel()
        selectJob = viewModelScope.launch { collectFlags(poi) }
    }

    // ── Visible-POI maintenance ───────────────────────────────────────────

    @JvmField
    var visibleBounds: CameraBounds? = null

    internal var hasLocation = false

    /** Position the list was last rebuilt for. */
    private var lastLat: Double? = null
    private var lastLon: Double? = null

    internal fun updateLocation(rLat: Double, rLon: Double) {
        // True only for the very first fix, which is always published.
        val first = lat == null
        lat = rLat
        lon = rLon
        // lastLat and lastLon are always written together, so lastLon is non-null whenever las is.
        val las = lastLat
        // Only republish once the rider has moved more than 50 m (0.05 km).
        val moved = las == null ||
                Geo.distanceKm(las, lastLon!!, rLat, rLon) > 0.05
        if (first || moved) {
            lastLat = rLat
            lastLon = rLon
            _state.value = _state.value.copy(hasLocation = true, riderLat = rLat, riderLon = rLon)
            rebuildPoiList()
        }
    }

    /**
     * Recompute the POIs in view: the in-memory POIs inside the camera bounds
     * for the current category filter, merged with the store's POIs for those
     * bounds, de-duplicated and capped at 500.
     */
    fun refreshVisiblePois() {
        // Nothing to show until the camera has reported bounds.
        val b = visibleBounds ?: return
        // Skipped while not ready; collectPoiState calls this again once READY arrives.
        if (!state.value.ready) return
        val filter = state.value.filter

        fun overlaps(p: Poi): Boolean =
            (filter == null || p.category == filter) &&
                p.lat in b.minLat..b.maxLat && p.lon in b.minLon..b.maxLon

        val visible = pois.filter(::overlaps)
        // Store results are capped at 500 before the merge.
        val fromStore = poiStore.poisInBounds(b.minLat, b.minLon, b.maxLat, b.maxLon, filter)
            .take(500)
        // Store entries come first, so on a duplicate key the store's copy wins; with 500 store
        // hits the in-memory POIs are cut off.
        val candidate = (fromStore + visible)
            .distinctBy { spotKey(it) }
            .take(500)

        _state.value = _state.value.copy(pois = candidate)
        rebuildPoiList()
    }

    /**
     * Rebuild the list of POIs in view, sorted. When position is known: by
     * distance, nearest first. Without a position: by category and name.
     * Without a category filter the list is emptied.
     */
    internal fun rebuildPoiList() {
        // Without a filter the list is empty; it is written only if it is not already empty.
        if (state.value.filter == null) {
            if (state.value.listItems.isNotEmpty()) _state.value = _state.value.copy(listItems = emptyList())
            return
        }
        val here = lat
        val there = lon
        val rows = state.value.pois.map { poi ->
            val key = spotKey(poi)
            val trust = state.value.trustByKey[key]
            val spotFlags = state.value.flagsByKey[key].orEmpty()
            PlaceListItem(
                poi = poi,
                distanceKm = if (here != null && there != null) Geo.distanceKm(here, there, poi.lat, poi.lon) else null,
                direction = if (here != null && there != null) Geo.compassPoint(here, there, poi.lat, poi.lon) else null,
                confirmed = trust?.state == ConfirmationStatus.CONFIRMED && !trust.stale,
                flags = categoryFlags(poi.category).map { it.id }.filterTo(ArrayList()) { it in spotFlags },
                riderAdded = poi.riderAdded,
            )
        }
        // lat and lon are always set together, so checking one suffices; rows without a distance
        // sort last.
        val sorted = if (here != null) {
            rows.sortedWith(
                compareBy<PlaceListItem>(
                    { it.distanceKm ?: Double.MAX_VALUE },
                    { it.poi.category.name },
                    { it.poi.name },
                ),
            )
        } else {
            rows.sortedWith(compareBy({ it.poi.category.name }, { it.poi.name }))
        }
        _state.value = _state.value.copy(listItems = sorted)
    }
}
