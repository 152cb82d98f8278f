package app.model

import android.content.Context
import android.util.Log

import app.map2.PoiRepository
import app.ride.GeoMath
import app.ride.RouteProjector
import app.ride.TurnSigns

import com.graphhopper.GHRequest
import com.graphhopper.GraphHopper
import com.graphhopper.config.Profile
import com.graphhopper.routing.util.DefaultEdgeFilter
import com.graphhopper.routing.util.EncodingManager
import com.graphhopper.util.Instruction
import com.graphhopper.util.shapes.GHPoint

import kotlin.concurrent.thread

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Offline GraphHopper routing: loads the graph on a background thread, then computes
 *  routes whose turn steps are tagged with nearby named landmarks. */
public class RouteEngine(
    private val landmarkStore: LandmarkStore,
    private val poiStore: PoiRepository,
) {
    @Volatile
    private var graphHopper: GraphHopper? = null

    @Volatile
    private var loadStarted = false

    private val _loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.NOT_LOADED)

    public val loadState: StateFlow<LoadState> = _loadState

    /** Starts loading if needed and suspends until loading has finished; true if the engine is READY. */
    public suspend fun ensureLoaded(context: Context): Boolean {
        startLoading(context)
        // NOT_LOADED and LOADING are skipped. If an earlier load failed, the state is already
        // FAILED and this returns false at once; without a routing pack it ends MISSING_GRAPH.
        return loadState.first { it == LoadState.READY || it == LoadState.FAILED || it == LoadState.MISSING_GRAPH } == LoadState.READY
    }

    public fun startLoading(context: Context) {
        // graphHopper is set only after a successful load, and loadStarted stays true after a
        // failure, so a failed load is never started again (a missing pack is looked for again).
        if (graphHopper != null || loadStarted) return
        loadStarted = true
        _loadState.value = LoadState.LOADING
        // The background thread holds only the application context, never the caller's, which may
        // be shorter-lived.
        val applicationContext = context.applicationContext
        thread(name = "route-brain-load") { doLoad(applicationContext) }
    }

    private fun doLoad(context: Context) {
        _loadState.value = LoadState.LOADING
        // No routing pack installed yet: MISSING_GRAPH, and a later start loads the pack once the
        // setup worker has put it in place.
        val dir = routingDir(context)
        if (!dir.isDirectory || dir.listFiles().isNullOrEmpty()) {
            loadStarted = false
            _loadState.value = LoadState.MISSING_GRAPH
            return
        }
        try {
            val t0 = System.currentTimeMillis()

            val hopper = GraphHopper()

            hopper.setGraphHopperLocation(routingDir(context).absolutePath)
            hopper.setEncodingManager(EncodingManager.create("car,motorcycle"))

            hopper.setProfiles(
                Profile("car_fast").setVehicle("car").setWeighting("fastest"),
                Profile("car").setVehicle("car").setWeighting("short_fastest"),
                Profile("motorcycle_fast").setVehicle("motorcycle").setWeighting("fastest"),
                Profile("motorcycle").setVehicle("motorcycle").setWeighting("short_fastest"),
            )

            hopper.importOrLoad()
            // The pack folder also holds the landmarks that name turns and the POIs along the
            // corridor.
            landmarkStore.load(routingDir(context))
            poiStore.load(routingDir(context))

            val elapsed = System.currentTimeMillis() - t0
            // The engine is published before READY, so a collector that sees READY also finds
            // graphHopper set.
            graphHopper = hopper
            _loadState.value = LoadState.READY
            Log.i("RouteEngine", "GraphHopper ready in ${elapsed}ms")
        } catch (e: Throwable) {
            Log.w("RouteEngine", "GraphHopper load failed", e)
            _loadState.value = LoadState.FAILED
        }
    }

    /** Whether this coordinate is on the motorcycle road network:
     *
     *   `null`  engine not loaded yet — ask later, not an error;
     *   `false` no edge found, or the nearest snapped point is more than 2 km away. */
    public fun isNearRoad(lat: Double, lon: Double): Boolean? {
        val hopper = graphHopper ?: return null
        val motorcycle = hopper.encodingManager.getEncoder("motorcycle")
        val sniff = hopper.locationIndex.findClosest(lat, lon, DefaultEdgeFilter.allEdges(motorcycle))
        if (!sniff.isValid) return false
        val snapped = sniff.snappedPoint
        // The snapped distance is converted to metres, so the limit of 2000 is 2 km.
        return GeoMath.distanceKm(lat, lon, snapped.lat, snapped.lon) * 1000.0 <= 2000.0
    }

    public fun routeBetween(fromLat: Double, fromLon: Double, toLat: Double, toLon: Double, mode: ModelPolicy): FixModel? =
        computeRoute(listOf(Pair(fromLat, fromLon), Pair(toLat, toLon)), mode)

    /** Route through ordered waypoints (two or more). Returns null if no route found.
     *   `null`  two-or-more points aren't given yet, or the engine hasn't finished loading */
    public fun computeRoute(points: List<Pair<Double, Double>>, mode: ModelPolicy): FixModel? {
        val hopper = graphHopper ?: return null
        if (points.size < 2) return null

        val t0 = System.currentTimeMillis()

        val req = GHRequest().setProfile(mode.profileName)
        for (point in points) {
            req.addPoint(GHPoint(point.first, point.second))
        }
        // Some modes route without contraction hierarchies.
        if (mode.disableCh) req.putHint("ch.disable", true)

        val response = hopper.route(req)
        // Any routing error, such as a point GraphHopper cannot snap, yields null rather than a
        // partial route.
        if (response.hasErrors()) return null

        val best = response.best
        val pl = best.points
        val coords = (0 until pl.size()).map { pl.getLat(it) to pl.getLon(it) }
        // Each instruction's first point is where its turn happens.
        // The finish and a reached via point are no turns: with no turn left, guidance names the
        // destination.
        var turns = best.instructions.filter { it.sign != Instruction.FINISH && it.sign != Instruction.REACHED_VIA }.map {
            // it.distance runs from this turn to the next one, which gives the step's leg length.
            TurnStep(it.points.getLat(0), it.points.getLon(0), it.name, it.sign, it.distance, null)
        }

        // Tag each turn with a named landmark close to it, so it can be spoken as
        // "after X" / "at X". Empty table or empty polyline: nothing to match, turns unchanged.
        val markets = landmarkStore.landmarks
        if (markets.isNotEmpty() && coords.isNotEmpty()) {
            // Pre-filter landmarks to the route's bounding box, padded by 0.01 degrees.
            val lats = coords.map { it.first }
            val lons = coords.map { it.second }
            // 0.01 degrees is about 1.1 km of latitude, well above the 80 m match radius, so the
            // box never drops a landmark that could match.
            val latMin = lats.min() - 0.01
            val lonMin = lons.min() - 0.01
            val latMax = lats.max() + 0.01
            val lonMax = lons.max() + 0.01

            val nearbyMarkets = markets.filter { it.lat in latMin..latMax && it.lon in lonMin..lonMax }

            if (nearbyMarkets.isNotEmpty()) {
                // Only the single closest landmark within 80 m is considered. If that one lies
                // beyond the turn, the turn stays untagged even when another qualifying landmark
                // is behind it.
                turns = turns.map { turn ->
                    val nearest = nearbyMarkets
                        .filter { it.name.isNotBlank() }
                        .map { it to GeoMath.distanceKm(turn.lat, turn.lon, it.lat, it.lon) * 1000.0 }
                        .filter { it.second <= LANDMARK_PROXIMITY_M }
                        .minByOrNull { it.second }
                        ?.first ?: return@map turn

                    // A landmark whose projection lies earlier on the route than the turn is
                    // passed before it: "after X". Within snap noise of the turn: "at X".
                    val turnAlong = RouteProjector.project(coords, turn.lat, turn.lon)?.alongKm
                    val pinAlong = RouteProjector.project(coords, nearest.lat, nearest.lon)?.alongKm
                    // Positive delta means the landmark lies further along the route than the
                    // turn. With the turn at 2.50 km, a landmark at 2.45 km gives −0.05, which is
                    // AFTER; one at 2.52 km gives 0.02, which is AT; and one at 2.56 km leaves the
                    // turn untagged.
                    val delta = if (turnAlong != null && pinAlong != null) pinAlong - turnAlong else null

                    val relation = when {
                        // If either point cannot be projected onto the route, the turn keeps no
                        // landmark.
                        delta == null -> return@map turn
                        // Beyond the turn by more than snap noise: no landmark.
                        delta > LANDMARK_OVERTAKE_KM -> return@map turn
                        delta < -LANDMARK_OVERTAKE_KM -> TurnSigns.LandmarkRelation.AFTER
                        else -> TurnSigns.LandmarkRelation.AT
                    }

                    turn.copy(landmark = TurnSigns.Landmark(nearest.name.trim(), relation))
                }
            }
        }

        val km = best.distance / 1000.0
        // Integer division truncates, so 119999 ms gives 1 minute.
        val minutes = best.time / 60000L

        val elapsed = System.currentTimeMillis() - t0
        return FixModel(
            polyline = coords,
            distanceKm = km,
            timeMinutes = minutes,
            loadTimeMs = elapsed,
            turnSteps = turns,
        )
    }

    private companion object {
        /** Metres: a named landmark at most this far from a turn can name it. */
        const val LANDMARK_PROXIMITY_M = app.ride.LandmarkProximity.DEFAULT_RADIUS_METERS
        /** Route distance in km either side of a turn within which a landmark counts as
         *  "at" the turn rather than "after" it. */
        const val LANDMARK_OVERTAKE_KM = 0.03
    }
}
