package app.geo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.RouteEngine
import app.model.LoadState
import app.ride.GeoMath as Geo
import app.network.NetworkStateMonitor
import com.ixraren.app.data.db.RecentDestinationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private typealias LatLng2 = Pair<Double, Double>

class SearchViewModel(
    internal val recentDao: RecentDestinationDao,
    internal val geocoding: PhotonApi,
    internal val routing: RouteEngine,
    internal val locationSource: app.location.LocationSource,
    internal val places: PlaceResolver,
    connectivity: NetworkStateMonitor,
) : ViewModel() {

    // ─── Location ───
    /** Last-known position, lat/lon. */
    internal val currentLocation = MutableStateFlow<LatLng2?>(null)

    // ─── Search (multi-field) ───
    /** Live text in whichever field is active. "" = the Current Location
     *  sentinel / empty. */
    internal val queryText = MutableStateFlow("")
    // Starts with an empty query and no results, the current location as origin, no destination
    // and the TO field active.
    internal val _state = MutableStateFlow(
        SearchUiState(
            "",
            emptyList(),
            emptyList(),
            emptyList(),
            false,
            false,
            false,
            CurrentLocationOrigin,
            null,
            null,
            Direction.TO,
            false,
        ),
    )
    val state: MutableStateFlow<SearchUiState> = _state

    /** The same state under the names the screen callbacks and collectors use. */
    @JvmField
    internal val mutableState: MutableStateFlow<SearchUiState> = _state
    internal val uiState: MutableStateFlow<SearchUiState> get() = _state
    internal val lastLocation: MutableStateFlow<LatLng2?> get() = currentLocation
    internal val _query: MutableStateFlow<String> get() = queryText

    init {
        // Each collector runs in its own coroutine, so one suspending never blocks the others, and
        // all stop when the ViewModel is cleared.
        viewModelScope.launch { loadRecentSearchesAsync() }
        viewModelScope.launch { searchCollectJob(connectivity) }
        viewModelScope.launch { stateCombiner() }
        viewModelScope.launch { stateCollector() }
    }

    /** In-memory rider-list matches for [query]. */
    fun filterPlaces(query: String): List<SearchResult> {
        val q = query.trim()
        // An empty query shows at most 8 catalog entries, routable ones first, since false sorts
        // before true.
        return if (q.isEmpty()) {
            DestinationCatalog.destinations.map { it.toPlace(ResultSource.RIDER_LIST) }
                .sortedWith(compareBy { it.routableOffline == false })
                .take(8)
        } else {
            // Matches name or region case-insensitively, with routable places first and then the
            // nearest; an unknown distance sorts last.
            DestinationCatalog.destinations.filter {
                it.name.contains(q, ignoreCase = true) ||
                    it.region.contains(q, ignoreCase = true)
            }
                .map { it.toPlace(ResultSource.RIDER_LIST) }
                .sortedWith(compareBy({ it.routableOffline == false }, { it.distanceKm ?: Int.MAX_VALUE }))
        }
    }

    /** Online geocode search for [query] (biased to the rider), deduped against the rider list. */
    internal suspend fun search(query: String) {
        val s = _state.value
        // Under 3 characters or offline, the network is skipped and stale online results are
        // cleared.
        if (query.length < 3 || s.offline) {
            _state.value = s.copy(
                onlineResults = emptyList(),
                searchingOnline = false,
                showCoverageHint = false,
            )
            return
        }
        _state.value = s.copy(searchingOnline = true)
        val cur = currentLocation.value
        val photon = withContext(Dispatchers.IO) {
            geocodeSearch(cur, query)
        }

        // Dedupe against the bundled list.
        val bundledLower = filterPlaces(query).map { it.name.lowercase() }.toSet()
        val deduped = withContext(Dispatchers.Default) {
            dedupeRecents(photon, bundledLower)
        }

        // State is re-read after the suspensions; copying the earlier snapshot would undo changes
        // made while fetching.
        val latest = _state.value
        _state.value = latest.copy(
            onlineResults = deduped,
            searchingOnline = false,
            showCoverageHint = query.isNotEmpty() &&
                    latest.riderResults.isEmpty() &&
                    deduped.isEmpty(),
        )
    }

    /** A bundled [Destination] as a [SearchResult]. */
    private fun RiderDestination.toPlace(source: ResultSource) = toPlaceResult(name, region, lat, lon, source)

    /** Build a [SearchResult] from a bundled row or an online result,
     *  computing distance/direction from the rider and tagging
     *  whether the router can reach it. */
    fun toPlaceResult(
        name: String,
        region: String,
        lat: Double,
        lon: Double,
        source: ResultSource,
    ): SearchResult {
        val cur = currentLocation.value
        // Distance is truncated to whole kilometres (12.9 becomes 12) and is null while no
        // location is known.
        val km = cur?.let { (lt, ln) -> Geo.distanceKm(lt, ln, lat, lon).toInt() }
        val dir = cur?.let { (lt, ln) -> Geo.compassPoint(lt, ln, lat, lon) }
        // Whether the router can reach this point.
        val routable = routing.isNearRoad(lat, lon)
        return SearchResult(
            name = name,
            region = region,
            lat = lat,
            lon = lon,
            distanceKm = km,
            direction = dir,
            source = source,
            routableOffline = routable,
        )
    }

    fun setActiveField(field: Direction) {
        // Reselecting the active field returns early, so its typed text is kept.
        if (_state.value.activeField == field) return
        _state.value = _state.value.copy(activeField = field)
        // Prefill the switched-to field with its place name.
        queryText.value = when (field) {
            // A current-location origin is not a Place2, so the FROM field prefills with "".
            Direction.FROM -> (_state.value.origin as? Place)?.name ?: ""
            Direction.TO -> _state.value.destination?.name ?: ""
        }
    }

    fun useCurrentLocation(context: Context) {
        _state.value = _state.value.copy(origin = CurrentLocationOrigin)
        // Text is cleared only in the FROM field, so a typed destination is never lost.
        if (_state.value.activeField == Direction.FROM) queryText.value = ""
        viewModelScope.launch { locationFetcher(context) }
    }

    /** Text typed into the active field. */
    fun onQueryChange(query: String) {
        queryText.value = query
    }

    /** Asks for the rider's position (and starts the offline router so results can be tagged). */
    fun fetchCurrentLocation(context: Context) {
        routing.startLoading(context)
        viewModelScope.launch { locationFetcher(context) }
    }

    // ─── Collectors started in init ───

    /** The five most recent destinations, as RECENT results. */
    private suspend fun loadRecentSearchesAsync() {
        recentDao.observeRecent(5).collect(StateEmitter(this, 0))
    }

    /** The offline flag follows connectivity. */
    private suspend fun searchCollectJob(connectivity: NetworkStateMonitor) {
        SearchCollectJob(connectivity, this).start()
    }

    /** Each query change refilters the bundled list at once. */
    private suspend fun stateCombiner() {
        queryText.collect(StateEmitter(this, 2))
    }

    /** Each query change starts an online search; a newer query cancels the older one. Once the
     *  router is ready, the lists are rebuilt so the "routable offline" tags appear. */
    private suspend fun stateCollector() {
        viewModelScope.launch {
            routing.loadState.first { it == LoadState.READY }
            val q = queryText.value
            _state.value = _state.value.copy(riderResults = filterPlaces(q))
        }
        queryText.collectLatest { StateEmitter(this, 3).emit(it) }
    }

    private suspend fun locationFetcher(context: Context) {
        LocationFetcher(this, context).run()
    }

    companion object {
        /** Entry for the compiled collector ([StateEmitter]) to run [search]. */
        @JvmStatic
        suspend fun search(owner: SearchViewModel, query: String) = owner.search(query)
    }
}
