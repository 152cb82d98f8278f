package app.ride3

import ahead.AheadItem
import app.map2.ServiceType
import app.model.LoadState
import app.model.ModelPolicy
import app.ride.RouteItem
import app.ride.RouteMatcher
import app.ride.Rider
import app.ride.TripStop
import app.traffic.TrafficMode
import app.ui.FuelState

/** State of the route preview screen. */
data class RoutePreviewUiState(
    val destinationName: String = "",
    val brain: LoadState = LoadState.NOT_LOADED,
    val computing: Boolean = true,
    val routeKm: Int? = null,
    val timeMinutes: Long? = null,
    /** Traffic-aware travel time in minutes; null until the traffic check answers. */
    val trafficMinutes: Long? = null,
    /** Minutes of traffic delay over [timeMinutes], never negative. */
    val trafficDelayMinutes: Int? = null,
    /** Source of the traffic figures (for example LIVE). */
    val trafficBasis: TrafficMode? = null,
    /** Suggested better departure time, if any. */
    val betterDepartAt: java.time.LocalTime? = null,
    /** Minutes saved by leaving at [betterDepartAt]. */
    val betterSavingMinutes: Int? = null,
    /** True once the departure slots have been checked. */
    val departuresChecked: Boolean = false,
    /** Traffic spans along the route line; empty unless the traffic basis is LIVE. */
    val trafficSpans: List<RouteMatcher.Span> = emptyList(),
    val destLat: Double = 0.0,
    val destLon: Double = 0.0,
    /** Ride mode the route is previewed for. */
    val mode: ModelPolicy = ModelPolicy.DEFAULT,
    val points: List<Pair<Double, Double>> = emptyList(),
    val routeFailed: Boolean = false,
    val rangeKm: Int = 0,
    /** Fuel verdict for the trip: range against route km. */
    val fuelVerdict: FuelState? = null,
    /** Fuel plan for the route. */
    val fuelPlan: RouteItem? = null,
    /** Service category browsed along the route. */
    val aheadCategory: ServiceType? = null,
    val aheadLoading: Boolean = false,
    val aheadResults: List<AheadItem> = emptyList(),
    /** Number of stops added. */
    val stopsAdded: Int = 0,
    val stops: List<TripStop> = emptyList(),
    /** True while the screen should ask for the location permission (no origin was given). */
    val needsLocationPermission: Boolean = false,
    /** True when the rider's origin was not available. */
    val originUnavailable: Boolean = false,
    val signedIn: Boolean = false,
    val publishing: Boolean = false,
    val shareLink: String? = null,
    val roster: List<Rider> = emptyList(),
    /** The signed-in user's id. */
    val myUid: String? = null,
    /** True when the last publish attempt failed. */
    val shareError: Boolean = false,
    /** True once sharing has been requested. */
    val shareRequested: Boolean = false,
)
