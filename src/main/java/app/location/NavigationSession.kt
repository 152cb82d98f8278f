/*
 * Tracks one ride along a precomputed route polyline and publishes turn guidance, a resumable
 * snapshot and a completion event. start resets all per-ride state and must run before any
 * location update. onLocationUpdate then adds up distance, advances the route index, reroutes when
 * the rider leaves the line, detects arrival and long stops, and rewrites both state flows.
 * computeGuidance and remainingDistance read the shared routeIndex, lastLat/lastLng and
 * distanceTravelled fields, so their results depend on the updates that ran before them. After
 * arrival route is null and updates return at once; while Paused, updates are ignored.
 */
package app.location

import app.model.FixModel
import app.model.ModelPolicy
import app.model.RouteEngine
import app.model.TurnStep
import app.ride.ActiveRide
import app.ride.CompletedRide
import app.ride.GeoMath as Geo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NavigationSession(internal val routing: RouteEngine) {

    /**
     * Current guidance state, starting Idle; replaced on start, on every tracked fix, on arrival
     * and on pause.
     */
    internal val navState = MutableStateFlow<NavigationState>(NavigationState.Idle)
    /**
     * Refers to the same flow object as navState.
     */
    val navStateView = navState

    /**
     * Resumable ride snapshot from buildSnapshot, or null when no ride is active or the ride has
     * finished.
     */
    internal val routeState = MutableStateFlow<ActiveRide?>(null)
    val routeStateView = routeState

    /**
     * Completion events; replay = 1 keeps the latest CompletedRide for collectors that subscribe
     * after arrival, and the extra buffer slot lets tryEmit from the non-suspending update path
     * store the event.
     */
    private val events = MutableSharedFlow<CompletedRide>(replay = 1, extraBufferCapacity = 1)
    val eventsView = events

    /**
     * Active route; null before start and after arrival, which makes onLocationUpdate and
     * finishWithReason return without effect.
     */
    internal var route: FixModel? = null
    internal var destinationName = ""
    internal var destLat = 0.0
    internal var destLng = 0.0
    internal var routeMode = ModelPolicy.FASTEST

    /**
     * Estimated range in km at the start of the ride; range left is this minus distanceTravelled.
     */
    internal var totalDistance = 0
    /**
     * Kilometres summed between consecutive fixes since start.
     */
    internal var distanceTravelled = 0.0
    /**
     * Previous fix; null until the first update, so that fix adds no distance.
     */
    internal var lastLat: Double? = null
    internal var lastLng: Double? = null
    /**
     * Index of the polyline point nearest the rider; it only moves forward, except when a reroute
     * resets it to 0.
     */
    internal var routeIndex = 0

    internal var startTime = 0L
    /**
     * Clock time of the last reroute attempt; starting at 0 lets the first off-route fix reroute
     * at once.
     */
    internal var lastRerouteTime = 0L
    /**
     * Anchor for stop detection: the last fix at which the rider counted as moving, compared
     * against later fixes.
     */
    private var prevLat = 0.0
    private var prevLng = 0.0
    /**
     * Clock time the current stop began, or null while moving.
     */
    internal var stoppedSince: Long? = null
    internal var finished = false

    /**
     * Optional via point, kept in reroutes until the rider comes within 150 m of it.
     */
    internal var extraWaypointLat: Double? = null
    internal var extraWaypointLng: Double? = null

    internal var idleCount = 0
    /**
     * Set when the last reroute attempt returned no route; reported as rerouteFailed.
     */
    internal var offRoute = false

    internal var rideId: Long? = null

    private val clock: () -> Long = { System.currentTimeMillis() }

    /** Debug replay: while true, TrackingViewModel drives the session along its own route. */
    val simulating = MutableStateFlow(false)

    fun start(request: RideStart) {
        rideId = request.id
        route = request.route
        destinationName = request.name
        destLat = request.lat
        destLng = request.lon
        routeMode = request.mode
        totalDistance = request.rangeKm
        distanceTravelled = 0.0
        lastLat = null
        lastLng = null
        routeIndex = 0
        startTime = clock()
        // Clear any leftover replay state from a previous ride.
        events.resetReplayCache()
        lastRerouteTime = 0L
        idleCount = 0
        extraWaypointLat = null
        extraWaypointLng = null
        stoppedSince = null
        offRoute = false
        finished = false

        // The route polyline must be non-empty, since first() throws otherwise; route is already
        // set here, so computeGuidance does not throw.
        val first = request.route.polyline.first()
        navState.value = computeGuidance(first.first, first.second, speedKmh = 0)
        routeState.value = buildSnapshot()
    }

    /**
     * Steps run in a fixed order: distance, via-point check, arrival, index advance, off-route
     * check, stop detection, then the state flows. Arrival and a long stop return early, so
     * guidance is not recomputed for a finished or paused ride.
     */
    fun onLocationUpdate(lat: Double, lon: Double, speedKmh: Int = 0) {
        val r = route ?: return
        // A paused ride is not tracked.
        if (navState.value is Paused) return

        // Distance travelled
        val pl = lastLat
        val pln = lastLng
        if (pl != null && pln != null) {
            // Each fix adds the straight-line km from the previous fix.
            distanceTravelled += Geo.distanceKm(pl, pln, lat, lon)
        }
        lastLat = lat
        lastLng = lon
        idleCount = speedKmh

        // Clear the extra waypoint once it has been reached
        val erLat = extraWaypointLat
        val erLng = extraWaypointLng
        if (erLat != null && erLng != null) {
            // Converts km to metres; for example 0.12 km is 120 m, under 150, so the via point is
            // dropped and later reroutes go straight to the destination.
            if (Geo.distanceKm(lat, lon, erLat, erLng) * 1000.0 < 150) {
                extraWaypointLat = null
                extraWaypointLng = null
            }
        }

        // Auto-finish when within 60m of the destination.
        val pts = r.polyline
        val last = pts.last()
        // The nearer of the destination coordinates and the polyline's last point counts, so
        // reaching either one ends the ride.
        val distToDest = minOf(
            Geo.distanceKm(lat, lon, destLat, destLng),
            Geo.distanceKm(lat, lon, last.first, last.second),
        ) * 1000.0
        if (distToDest < 60) {
            val now = clock()
            val completed = CompletedRide(
                tripId = rideId,
                title = destinationName,
                destinationName = destinationName,
                startedAtMillis = startTime,
                completedAtMillis = now,
                riddenKm = distanceTravelled.toInt(),
                routePoints = pts,
            )
            // tryEmit does not suspend; the replay slot keeps the event available to later
            // collectors until the next start resets it.
            events.tryEmit(completed)
            navState.value = NavigationState.Finished(
                // distanceTravelled is in km.
                distanceMeters = (distanceTravelled * 1000.0).toInt(),
                durationMin = (now - startTime) / 60000L,
                destinationName = destinationName,
            )
            // Clearing the route makes later updates return at the first line.
            route = null
            routeState.value = null
            return
        }

        // Find nearest point ahead
        val searchEnd = minOf(pts.size, routeIndex + 400)
        var bestIdx = routeIndex
        var bestDist = Double.MAX_VALUE
        for (i in routeIndex until searchEnd) {
            val p = pts[i]
            val d = Geo.distanceKm(lat, lon, p.first, p.second)
            if (d < bestDist) { bestDist = d; bestIdx = i }
        }
        routeIndex = bestIdx

        // Off-route detection
        val nearest = pts[routeIndex]
        val offM = Geo.distanceKm(lat, lon, nearest.first, nearest.second) * 1000.0
        // Within 80 m of the nearest point counts as on route and clears a previous reroute
        // failure.
        if (offM <= 80) {
            offRoute = false
        } else if (clock() - lastRerouteTime > 10_000) {
            lastRerouteTime = clock()
            val s = computeGuidance(lat, lon, speedKmh)
            navState.value = s.copy(rerouting = true)
            // A pending via point is kept as the middle waypoint of the new route.
            val newRoute = if (extraWaypointLat != null && extraWaypointLng != null) {
                routing.computeRoute(
                    listOf(
                        Pair(lat, lon),
                        Pair(extraWaypointLat!!, extraWaypointLng!!),
                        Pair(destLat, destLng),
                    ),
                    routeMode,
                )
            } else {
                routing.routeBetween(lat, lon, destLat, destLng, routeMode)
            }
            // A new route resets routeIndex to 0 because the old index referred to the old
            // polyline.
            if (newRoute != null) {
                route = newRoute
                routeIndex = 0
                offRoute = false
            } else {
                offRoute = true
            }
        }

        // Stopped detection — pause after 15 min with no movement
        val idleDist = Geo.distanceKm(prevLat, prevLng, lat, lon) * 1000.0
        if (speedKmh <= 3 && idleDist <= 40) {
            // The first still fix starts the timer.
            val since = stoppedSince ?: run {
                val t = clock()
                stoppedSince = t
                t
            }
            // 15 * 60 * 1000 = 900000 ms; once reached, finishWithReason switches to Paused and
            // this update stops here.
            if (clock() - since >= 15 * 60 * 1000) {
                finishWithReason(RouteEnd.NO_MOVEMENT)
                return
            }
        } else {
            // A moving fix becomes the new anchor and resets the stop timer.
            prevLat = lat
            prevLng = lon
            stoppedSince = null
        }

        navState.value = computeGuidance(lat, lon, speedKmh)
        routeState.value = buildSnapshot()
    }

    /**
     * Pauses an active ride with a reason, keeping remaining distance and range; acts only while a
     * route exists and the state is Riding, so repeated calls or calls after arrival do nothing.
     */
    fun finishWithReason(reason: RouteEnd) {
        val r = route ?: return
        if (navState.value !is Riding) return
        val pts = r.polyline
        // Before any fix, remaining distance is measured from the polyline start.
        val anchorLat = lastLat ?: pts.first().first
        val anchorLng = lastLng ?: pts.first().second
        // Negative range is clamped: 200 km at start with 212.4 travelled gives -12, reported as
        // 0.
        val rangeLeft = (totalDistance - distanceTravelled).toInt().coerceAtLeast(0)
        navState.value = Paused(
            destinationName = destinationName,
            remainingKm = remainingDistance(r, anchorLat, anchorLng),
            rangeLeftKm = rangeLeft,
            reason = reason,
        )
    }

    /**
     * Whole kilometres left: the gap to the routeIndex point plus every segment from there to the
     * end, truncated by toInt, so 7.9 km reads as 7.
     */
    private fun remainingDistance(r: FixModel, lat: Double, lon: Double): Int {
        val pts = r.polyline
        var dist = Geo.distanceKm(lat, lon, pts[routeIndex].first, pts[routeIndex].second)
        for (i in routeIndex until pts.size - 1) {
            dist += Geo.distanceKm(pts[i].first, pts[i].second, pts[i + 1].first, pts[i + 1].second)
        }
        return dist.toInt()
    }

    /**
     * Builds a Riding state from the position and the shared fields; throws if no route is set.
     * rerouting is always false here, and onLocationUpdate sets it with copy.
     */
    internal fun computeGuidance(lat: Double, lon: Double, speedKmh: Int): Riding {
        val r = route ?: throw IllegalStateException("no active route")
        val pts = r.polyline

        // Gather turns still ahead
        val nearby = ArrayList<TurnStep>()
        for (step in r.turnSteps) {
            val dM = Geo.distanceKm(lat, lon, step.lat, step.lon) * 1000.0
            // Steps within 25 m are treated as already reached and skipped.
            if (dM > 25) {
                var stepIdx = 0
                var min = Double.MAX_VALUE
                // Each remaining step is placed on the polyline by its nearest point and kept only
                // if that point is at or after routeIndex; the order follows turnSteps.
                for ((i, p) in pts.withIndex()) {
                    val d = Geo.distanceKm(p.first, p.second, step.lat, step.lon)
                    if (d < min) { min = d; stepIdx = i }
                }
                if (stepIdx >= routeIndex) nearby.add(step)
            }
        }
        val cur = nearby.getOrNull(0)
        val nxt = nearby.getOrNull(1)
        val distToDest = remainingDistance(r, lat, lon)

        // With no turn left, the text is the destination name and the distance runs straight to
        // the destination.
        val turnInstr = if (cur == null) destinationName else turnInstruction(cur)
        val turnSign = cur?.sign ?: 0
        val distToTurn = if (cur != null) (Geo.distanceKm(lat, lon, cur.lat, cur.lon) * 1000.0).toInt()
            else (Geo.distanceKm(lat, lon, destLat, destLng) * 1000.0).toInt()

        val next = nxt?.let { turnInstruction(it) }

        val safeSpeed = if (speedKmh < 0) 0 else speedKmh
        // ETA scales the route's total time by the share of distance left: 30 km of 120 km with
        // 180 min gives 0.25 and 45 min; a route length of 0 or less gives 0.
        val eta = if (r.distanceKm <= 0.0) {
            0
        } else {
            val frac = (distToDest / r.distanceKm).coerceIn(0.0, 1.0)
            val totalEtaMin = (r.timeMinutes * frac).toInt()
            if (totalEtaMin < 0) 0 else totalEtaMin
        }

        // Bearing
        val bearing = if (pts.size < 2) 0.0 else {
            val a = routeIndex.coerceIn(0, pts.size - 2)
            var b = a
            var accum = 0.0
            while (b < pts.size - 1 && accum < 0.035) {
                accum += Geo.distanceKm(pts[b].first, pts[b].second, pts[b + 1].first, pts[b + 1].second)
                b++
            }
            if (b == a) b = a + 1
            Geo.bearingDegrees(pts[a].first, pts[a].second, pts[b].first, pts[b].second)
        }

        val rangeLeft = (totalDistance - distanceTravelled).toInt().coerceAtLeast(0)
        // Whole minutes since the current stop began; 0 while moving.
        val idleMin = stoppedSince?.let { ((clock() - it) / 60000L).toInt() } ?: 0

        return Riding(
            destinationName = destinationName,
            nextTurnText = turnInstr,
            nextTurnSign = turnSign,
            nextTurnDistanceMeters = distToTurn,
            thenText = next,
            speedKmh = safeSpeed,
            remainingKm = distToDest,
            remainingMinutes = eta,
            destLat = destLat,
            destLon = destLng,
            courseDegrees = bearing,
            progressIndex = routeIndex,
            rangeLeftKm = rangeLeft,
            points = pts,
            posLat = lat,
            posLon = lon,
            rerouting = false,
            rerouteFailed = offRoute,
            stoppedMinutes = idleMin,
        )
    }

    /**
     * Snapshot for resuming a ride; null without a route. Before the first fix, the position is
     * the polyline start.
     */
    internal fun buildSnapshot(): ActiveRide? {
        val r = route ?: return null
        val pts = r.polyline
        val userLat = lastLat ?: pts.first().first
        val userLon = lastLng ?: pts.first().second
        return ActiveRide(
            tripId = rideId,
            destinationName = destinationName,
            destinationLat = destLat,
            destinationLon = destLng,
            mode = routeMode.name,
            rangeKmAtStart = totalDistance,
            travelledKm = distanceTravelled,
            startedAtMillis = startTime,
            lastLat = userLat,
            lastLon = userLon,
            viaLat = extraWaypointLat,
            viaLon = extraWaypointLng,
        )
    }

    companion object {
        /**
         * Maps sign to a phrase, with values at or beyond ±3 treated as sharp, then adds a named
         * landmark, or else the road name: sign -2 with road " Main St " gives "Left onto Main
         * St".
         */
        fun turnInstruction(step: TurnStep): String {
            val base = when {
                step.sign <= -3 -> "Sharp left"
                step.sign == -2 -> "Left"
                step.sign == -1 -> "Slight left"
                step.sign == 0 -> "Continue"
                step.sign == 1 -> "Slight right"
                step.sign == 2 -> "Right"
                step.sign >= 3 -> "Sharp right"
                else -> "Continue"
            }
            val lm = step.landmark
            return when {
                lm != null && lm.name.isNotBlank() ->
                    "$base · ${lm.relation.word} ${lm.name.trim()}"
                step.roadName.isNotBlank() -> "$base onto ${step.roadName.trim()}"
                else -> base
            }
        }
    }
}
