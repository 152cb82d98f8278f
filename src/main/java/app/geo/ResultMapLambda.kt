/*
 * Packs many one-argument callbacks into one class, where kind picks the branch and delegate holds
 * the captured object, cast to whatever that branch needs. The branches apply a picked search
 * result to the origin or destination, set semantics descriptions, and render collection and map
 * entries while guarding against self-reference. Others filter points by distance, share a link,
 * draw a route with end markers, launch tasks on view-model scopes, update states, and serialize a
 * trip to JSON. If the delegate's runtime type does not match its branch, the cast throws
 * ClassCastException.
 */
package app.geo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.viewModelScope
import app.bike.ui.BikeDetailViewModel
import app.bike.ui.ImageImportTask
import app.coverage.Destination
import app.coverage.GeoPoint
import app.location.AheadLoadTask
import app.location.AheadViewModel
import app.map.MapUtils
import app.map.PointMarkerStyle
import app.profile.OverviewViewModel
import app.profile.ProfileImageTask
import app.ride.BikeProfile
import app.ride.Rider
import app.ride.RiderIdentity
import app.ride.RideTimes
import app.ride.Trip
import app.ride.ui.CentreSpec
import app.ride.ui.RideTab
import app.startup.BikeSpec
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.geojson.Point

public class ResultMapLambda(val delegate: Any, val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val result = p1 as SearchResult
                val viewModel = delegate as SearchViewModel
                val asPlace = Place(result.name, result.lat, result.lon)
                val uiState = viewModel.uiState
                // When FROM is active, the pick becomes the origin, and focus moves to TO only if
                // no destination exists yet. Any other active field, including none, sets the
                // destination and clears focus.
                when (uiState.value.activeField) {
                    Direction.FROM -> uiState.value = uiState.value.copy(
                        origin = asPlace,
                        activeField = if (uiState.value.destination == null) Direction.TO else null
                    )
                    else -> uiState.value = uiState.value.copy(destination = asPlace, activeField = null)
                }
                // Clears the typed query after a pick so the field starts empty.
                viewModel.queryText.value = ""
                Unit
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = (delegate as RideTab).label
                Unit
            }
            2 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = (delegate as CentreSpec).label
                Unit
            }
            // A collection that contains itself prints a placeholder instead of recursing forever.
            3 -> if (p1 !== delegate) p1.toString() else "(this Collection)"
            4 -> {
                val entry = p1 as Map.Entry<*, *>
                var key = entry.key
                // Key and value get the same self-reference guard, and the key variable is reused
                // to hold the value.
                val entryString = if (key !== delegate) key.toString() else "(this Map)"
                key = entry.value
                "$entryString=${if (key !== delegate) key.toString() else "(this Map)"}"
            }
            5 -> {
                // Haversine distance in km; the entry is kept only when within its radius.
                val other = p1 as GeoPoint
                val receiver = delegate as Destination
                val lat1 = receiver.lat
                val lon1 = receiver.lon
                val lat2 = other.lat
                val lon2 = other.lon
                val dLat = Math.toRadians(lat2 - lat1)
                val dLon = Math.toRadians(lon2 - lon1)
                val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
                // The constant is the Earth's radius in km. Clamping sqrt(a) to 1 keeps asin
                // defined when rounding pushes it just above 1. Example: two points one degree of
                // latitude apart on one meridian give 6371.0088 × 0.017453 ≈ 111.2 km.
                val dKm = 2 * 6371.0088 * Math.asin(Math.min(1.0, Math.sqrt(a)))
                // A point lying exactly on its radius is kept, and the result pairs the point with
                // its distance.
                if (dKm <= other.radiusKm) {
                    Pair(other, dKm)
                } else {
                    null
                }
            }
            6 -> {
                (delegate as e2.f_2).q = true
                Unit
            }
            7 -> {
                val link = p1 as String
                // A plain-text SEND intent is wrapped in an untitled chooser, so the user picks
                // the receiving app.
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.setType("text/plain")
                shareIntent.putExtra("android.intent.extra.TEXT", link)
                (delegate as Context).startActivity(Intent.createChooser(shareIntent, null))
                Unit
            }
            8 -> {
                val map = p1 as MapLibreMap
                val points = delegate as List<Pair<Double, Double>>
                MapUtils.drawRoute(map, points, true, 0)
                // Markers are added only for two or more points, so an empty or single-point list
                // gets only the route call.
                if (points.size >= 2) {
                    val first = points.first()
                    // The pairs hold latitude first, so they are swapped for fromLngLat.
                    val firstPoint = Point.fromLngLat(first.second, first.first)
                    map.getStyle(PointMarkerStyle("route-start", firstPoint, "#EAF0F4", 5.0f))
                    val last = points.last()
                    val lastPoint = Point.fromLngLat(last.second, last.first)
                    map.getStyle(PointMarkerStyle("route-end", lastPoint, "#00C2A8", 7.0f))
                }
                Unit
            }
            9 -> {
                // A null Uri launches nothing.
                val uri = p1 as Uri?
                if (uri != null) {
                    val viewModel = delegate as BikeDetailViewModel
                    viewModel.viewModelScope.launch(block = ImageImportTask(uri, viewModel, null))
                }
                Unit
            }
            10 -> {
                (delegate as MutableIntState).intValue = p1 as Int
                Unit
            }
            11 -> {
                val profile = p1 as BikeProfile
                val spec = delegate as BikeSpec
                // Returns a new profile whose name, model and specId come from the chosen spec,
                // while every other field keeps its value.
                profile.copy(name = spec.displayName(), model = spec.model, specId = spec.id)
            }
            12 -> {
                val forest = p1 as Double
                val viewModel = delegate as AheadViewModel
                viewModel.loadingState.value = false
                viewModel.viewModelScope.launch(block = AheadLoadTask(viewModel, forest, null))
                Unit
            }
            // Returns true for every rider except the one whose uid matches the identity, so it
            // works as a filter that drops that rider.
            13 -> (p1 as Rider).uid != (delegate as RiderIdentity).uid
            14 -> {
                val trip = p1 as Trip
                val obj = JSONObject()
                obj.put("title", trip.title)
                obj.put("state", trip.state.name)
                // A missing plannedOn or startAt is written as JSONObject.NULL, so those keys are
                // always present. The keys from, to and distanceKm appear only when the trip has
                // an earliest day.
                obj.put("plannedOn", trip.plannedOn?.toString() ?: JSONObject.NULL)
                obj.put("startAt", trip.startAtMillis?.let { RideTimes.formatRideTime(it) } ?: JSONObject.NULL)
                val firstDay = trip.findEarliestDay()
                if (firstDay != null) {
                    obj.put("from", firstDay.startName)
                    obj.put("to", firstDay.endName)
                    obj.put("distanceKm", firstDay.distanceKm)
                }
                val stops = JSONArray()
                val allStops = trip.stops
                // Only stop names go into the array, in the order of the trip's stops.
                for (stop in allStops) {
                    stops.put(stop.name)
                }
                obj.put("stops", stops)
                obj.put("shared", trip.sharedRideId != null)
                obj
            }
            else -> {
                // Any kind not matched above, including negative ones, lands here and treats the
                // delegate as an OverviewViewModel.
                val uri = p1 as Uri?
                if (uri != null) {
                    val viewModel = delegate as OverviewViewModel
                    viewModel.viewModelScope.launch(block = ProfileImageTask(uri, viewModel, null))
                }
                Unit
            }
        }
    }
}
