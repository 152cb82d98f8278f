package app.geo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reverse-geocode and apply the place name to a still-matching drop. */
internal suspend fun NavigationViewModel.reverseGeocode(lat: Double, lon: Double) {
    val name = withContext(Dispatchers.IO) {
        geocoding.reverseAddress(lat, lon)
    }
    // The pin may have moved or been cleared during the lookup, so the name is applied only if the
    // coordinates still match exactly.
    val curPin = state.value.dropped
    if (!name.isNullOrBlank() && curPin != null && curPin.lat == lat && curPin.lon == lon) {
        _state.value = PickOnMapState(curPin.copy(name = name))
    }
}
