/*
 * Runs one of three view-model actions chosen by mode on two untyped arguments: dropping a map
 * pin, moving a route stop, or handing a ride key and options to a ride-details host. Modes 0 and
 * 1 return Unit; the last returns the host's result.
 */
package app.geo

import androidx.lifecycle.viewModelScope
import app.ride.GeoMath as Geo
import app.ride4.RideDetailActions
import app.ride4.RideKey
import java.util.ArrayList
import kotlinx.coroutines.launch

class ViewModelFunction(
    private val mode: Int,
    private val receiver: Any
) {

    operator fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val latitude = (first as Number).toDouble()
                val longitude = (second as Number).toDouble()
                val viewModel = receiver as NavigationViewModel
                val pickState = viewModel.pickState
                // Distance and compass point are measured from a fixed reference point; toInt
                // truncates, so 3.9 km becomes 3.
                val distance = Geo.distanceKm(28.6139, 77.209, latitude, longitude).toInt()
                val direction = Geo.compassPoint(28.6139, 77.209, latitude, longitude)
                val offline = viewModel.routing.isNearRoad(latitude, longitude)
                // The pin starts without a name; the launched lookup below runs after the state is
                // set.
                val pin = DroppedPin(latitude, longitude, distance, direction, offline, null)
                pickState.value = PickOnMapState(pin)
                viewModel.viewModelScope.launch {
                    viewModel.lookUpPlace(latitude, longitude)
                }
                return Unit
            }
            1 -> {
                val from = (first as Number).toInt()
                val offset = (second as Number).toInt()
                val viewModel = receiver as app.ride2.NavigationViewModel
                val placeFlow = viewModel.placeFlow
                // Works on a copy, so the flow's current value stays unchanged until the new list
                // is assigned.
                val list = ArrayList(placeFlow.value.stops)
                val target = offset + from
                // Both indices are checked against the original size; for stops [A,B,C,D], from=1
                // and offset=2 give target 3, removal leaves [A,C,D], and insertion yields
                // [A,C,D,B]. Out-of-range moves change nothing and skip the route recalculation.
                if (from >= 0 && from < list.size && target >= 0 && target < list.size) {
                    list.add(target, list.removeAt(from))
                    placeFlow.value = placeFlow.value.copy(stops = list)
                    viewModel.calculateRoute()
                }
                return Unit
            }
            else -> {
                val key = first as RideKey
                val options = second as RideDetailActions
                return (receiver as RideDetailsHost).handle(key, options)
            }
        }
    }

}
