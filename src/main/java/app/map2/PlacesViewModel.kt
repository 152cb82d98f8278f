package app.map2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geo.PhotonApi
import app.location.LocationSource
import app.model.RouteEngine
import app.ride.GeoMath as Geo
import app.location.FixAvailability
import app.ride2.locationStatus
import com.ixraren.app.data.RiderPlaceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlacesViewModel(
    private val locationSource: LocationSource,
    private val geocoding: PhotonApi,
    @JvmField val poiStore: PoiRepository,
    private val riderPlaces: RiderPlaceRepository,
    private val routing: RouteEngine,
) : ViewModel() {

    /**
     * Starts in LOCATING with 0.0/0.0 coordinates, which stand until locate() gets a fix.
     */
    internal val state = MutableStateFlow(
        AddPlaceUiState(
            step = AddPlaceStep.LOCATING,
            lat = 0.0,
            lon = 0.0,
            null,
            name = "",
            area = "",
            areaLoading = false,
            saving = false,
            null,
        ),
    )
    val uiState: StateFlow<AddPlaceUiState> = state

    /** Why no fix could be had (permission, denial, location setting); null once a fix arrives. */
    private val _errorMessage = MutableStateFlow<FixAvailability?>(null)
    val errorMessage: StateFlow<FixAvailability?> = _errorMessage
    var disarmed = false
    var locationWasDenied = false

    /** Whether the permission dialog can still be shown; false means a past denial blocks it. */
    var locating: Boolean
        get() = !locationWasDenied
        set(value) { locationWasDenied = !value }

    /** Opening the flow: looks for a fix while the first step is still on screen. */
    fun start(context: Context) {
        if (state.value.step == AddPlaceStep.LOCATING) locate(context)
    }

    /** Confirms the spot and moves on to the details form. */
    fun onNext() {
        state.value = state.value.copy(step = AddPlaceStep.DETAILS)
    }

    fun onCategory(category: ServiceType) {
        state.value = state.value.copy(category = category)
    }

    fun onName(name: String) {
        state.value = state.value.copy(name = name)
    }

    /** A typed area wins: a reverse lookup still running no longer overwrites it. */
    fun onArea(area: String) {
        disarmed = true
        state.value = state.value.copy(area = area)
    }

    fun onDismissDuplicate() {
        state.value = state.value.copy(duplicate = null)
    }

    /** Saves the current draft as a rider place; an empty name falls back to the category's label. */
    suspend fun saveRiderPlace(category: ServiceType, onSaved: () -> Unit) {
        val current = state.value
        // Saving is flagged before the suspending insert, so the UI sees it while the write runs.
        state.value = current.copy(saving = true)
        var name = current.name.trim()
        // A name that is blank after trimming gets the category's default label.
        if (name.isBlank()) {
            name = when (category) {
                ServiceType.FUEL -> "Petrol pump"
                ServiceType.FOOD -> "Food place"
                ServiceType.MECHANIC -> "Mechanic"
                ServiceType.STAY -> "Stay"
                ServiceType.ATM -> "ATM"
                ServiceType.HOSPITAL -> "Hospital"
            }
        }
        val area = current.area.trim()
        riderPlaces.addPlace(category, name, area, current.lat, current.lon)
        onSaved()
    }

    /** The duplicate check under the name the add-place job uses. */
    internal suspend fun findNearest(category: ServiceType, lat: Double, lon: Double): Poi? = findDuplicate(category, lat, lon)

    /** Saving under the name the add-place jobs use. */
    internal suspend fun searchCategory(category: ServiceType, onSaved: () -> Unit) = saveRiderPlace(category, onSaved)

    /** Returns a known place of the same category lying within 50 m of the given point, if any. */
    suspend fun findDuplicate(category: ServiceType, lat: Double, lon: Double): Poi? {
        // The store lookup runs on the Default dispatcher, off the caller's thread.
        val nearby = withContext(Dispatchers.Default) { poiStore.nearbyOfCategory(lat, lon, category) }
        val riderAdded = riderPlaces.observePlaces().first()
        // Rider-added places come first, so they win over store places when both are near.
        // Distance is in km, so 0.04 km becomes 40 m and matches.
        return (riderAdded.filter { it.category == category } + nearby)
            .firstOrNull { Geo.distanceKm(lat, lon, it.lat, it.lon) * 1000.0 < 50.0 }
    }

    fun locate(context: Context) {
        routing.startLoading(context)
        viewModelScope.launch {
            val fix = withContext(Dispatchers.IO) { locationSource.currentFix(context) }
            // With no fix, the error text comes from the permission, the past denial and the
            // location setting. The step stays LOCATING.
            if (fix == null) {
                _errorMessage.value = locationStatus(
                    locationSource.hasFineLocationPermission(context),
                    locationWasDenied,
                    locationSource.isLocationEnabled(context),
                    false,
                )
                return@launch
            }
            _errorMessage.value = null
            // Moves to CONFIRM at the fix before the slow reverse lookup, with resolvingArea
            // showing it is pending.
            state.value = state.value.copy(
                step = AddPlaceStep.CONFIRM,
                lat = fix.lat,
                lon = fix.lon,
                areaLoading = true,
            )
            val area = withContext(Dispatchers.IO) { geocoding.reverseAddress(fix.lat, fix.lon) }
            // The area is dropped when disarmed is set or the lookup gives null.
            if (!disarmed && area != null) {
                state.value = state.value.copy(area = area)
            }
            // This runs in both cases, so resolvingArea never stays true after a lookup returns.
            state.value = state.value.copy(areaLoading = false)
        }
    }
}
