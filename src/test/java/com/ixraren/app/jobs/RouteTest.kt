/*
 * Robolectric tests for destination search, pin picking on the map, route preview and the offline
 * routing engine, run against a local HTTP server and a small routing graph written to disk. Most
 * tests seed a rider, build the graph with RoutingPack.buildGraph, and start a LocalServer whose
 * URL goes into PhotonApi or RoutingClient. The server field keeps that server so stopServer can
 * close it after the test. UI tests build MainActivity and drive it through Screen clicks, typing
 * and looper settling. Preview tests either build RideViewModel through the app's own factory or
 * navigate the real NavController, which is found by reflection.
 */
package com.ixraren.app.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.lifecycle.SavedStateHandle
import app.di.ServiceFactory
import app.di.ViewModelRegistry
import app.map2.Poi
import app.map2.ServiceType
import app.model.LoadState
import app.ride3.RideViewModel
import app.ride3.RouteModeAction
import app.ui.FuelState
import app.geo.PhotonApi
import app.model.ModelPolicy
import app.traffic.RoutingClient
import app.traffic.TrafficMode
import com.ixraren.app.MainActivity
import com.ixraren.app.RidingApplication
import com.ixraren.app.data.db.RecentDestinationEntity
import com.ixraren.app.testing.Screen
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localhost.LocalServer
import localhost.RoutingPack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.ixraren.app.testing.component
import com.ixraren.app.testing.seedRider

/** R1 search, R2 pick on map, R3 route preview, N2 routing over the small routing pack. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    /**
     * A getter, so every use reads the application Robolectric holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RidingApplication

    /**
     * The last server this test started, or null when it started none.
     */
    private var server: LocalServer? = null

    @After
    fun stopServer() {
        // JUnit runs this after every test, failed ones included. With a null server the ?. call
        // does nothing.
        server?.close()
    }

    /** The local Photon stand-in with three places; the device is [online] or not. */
    private fun photon(online: Boolean = true) {
        // LocalServer serves this directory. GeoJSON puts longitude first, so Sohna Fort lies at
        // 28.2473 N, 77.0622 E.
        val root = File(app.cacheDir, "www").apply { mkdirs() }
        File(root, "places.geojson").writeText(
            """{"type":"FeatureCollection","features":[
            {"type":"Feature","geometry":{"type":"Point","coordinates":[77.0622,28.2473]},
             "properties":{"name":"Sohna Fort","city":"Sohna","state":"Haryana","country":"India","countrycode":"IN"}},
            {"type":"Feature","geometry":{"type":"Point","coordinates":[76.9366,28.3570]},
             "properties":{"name":"Manesar Toll","street":"Sohna Highway","city":"Manesar","state":"Haryana","countrycode":"IN"}},
            {"type":"Feature","geometry":{"type":"Point","coordinates":[76.8926,28.4595]},
             "properties":{"name":"Sultanpur Lake","city":"Farrukhnagar","state":"Haryana","countrycode":"IN"}}]}""",
        )
        // The base URL is set before the online check, so offline runs still point at the local
        // server. "You're offline" then comes from the connectivity state, not from a failed
        // request.
        server = LocalServer(root).start().also { PhotonApi.baseUrl = it.url }
        // Offline returns here and leaves the active network's capabilities untouched.
        if (!online) return
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only NET_CAPABILITY_INTERNET is added; this helper never marks the network validated.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
    }

    /**
     * Only writes the graph into filesDir/graph-corridor. The engine reads it when ensureLoaded is
     * next called.
     */
    private fun installPack() = RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))

    /**
     * A depth-first walk that returns the first MapView in child order, or null if the tree has
     * none.
     */
    private fun mapView(v: View): MapView? =
        v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    @Test
    fun r1SearchListsRecentsCatalogueAndPhotonMatchesThenOpensTheRide() {
        seedRider(); photon(); installPack()
        // savedAt = 1 makes this entry older than any destination chosen during the test, which
        // fixes the order asserted at the end.
        runBlocking {
            component().ridingDatabaseProvider.get().recentDestinationDao()
                .insert(RecentDestinationEntity(name = "Sultanpur Gate", lat = 28.4595, lon = 76.8926, savedAt = 1L))
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        Screen.click("Create")
        assertTrue(Screen.texts().toString(), Screen.has("Recent") && Screen.has("Sultanpur Gate"))

        Screen.type("Search a place", "Sohna")
        // Gives the search time to answer from the local server before the texts are read.
        Screen.settle(2000)
        // The catalogue's Sohna is near the pack's roads; Photon adds Sohna Fort.
        assertTrue(Screen.texts().toString(), Screen.has("Haryana · Works offline") && Screen.has("Sohna Fort"))
        // Once a query is typed, the recents list gives way to matches.
        assertTrue(!Screen.has("Sultanpur Gate"))

        Screen.type("Sohna", "Zzyzx")
        Screen.settle(2000)
        assertTrue(Screen.texts().toString(), Screen.has("No places found"))

        Screen.type("Zzyzx", "Sohna")
        Screen.settle(2000)
        Screen.click("Sohna Fort")
        // The chosen place joins the recent destinations and opens the ride plan (create_ride).
        assertTrue(Screen.texts().toString(), Screen.has("Check the route") && Screen.has("Sohna Fort"))
        // Newest first and at most five, so the place just chosen comes before the seeded one.
        val recent = runBlocking { component().ridingDatabaseProvider.get().recentDestinationDao().observeRecent(5).first() }
        assertEquals(listOf("Sohna Fort", "Sultanpur Gate"), recent.map { it.name })
    }

    @Test
    fun offlineTheSearchKeepsToTheCatalogueAndSaysSo() {
        // The server still runs, so the missing Photon result must come from the app's offline
        // handling.
        seedRider(); photon(online = false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        Screen.click("Create")
        Screen.type("Search a place", "Sohna")
        Screen.settle(2000)
        assertTrue(Screen.texts().toString(), Screen.has("You're offline") && Screen.has("Haryana") && !Screen.has("Sohna Fort"))
    }

    @Test
    fun r2APinDroppedOnTheMapIsNamedMeasuredAndBecomesTheDestination() {
        seedRider(); photon(); installPack()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        Screen.click("Create")
        Screen.click("Pick on the map")
        var map: org.maplibre.android.maps.MapLibreMap? = null
        // The tap is simulated at a map coordinate. The map is captured so its style sources can
        // be read afterwards.
        mapView(activity.window.decorView)!!.getMapAsync { map = it; it.performClick(LatLng(28.3575, 76.9372)) }
        Screen.settle(2000)
        // The pin's marker stands where it was dropped.
        val marker = map!!.style!!.getSourceAs<org.maplibre.android.style.sources.GeoJsonSource>("pos-src")!!.features().single().geometry()
        assertEquals(org.maplibre.geojson.Point.fromLngLat(76.9372, 28.3575), marker)
        // Named by Photon's reverse lookup, measured from the corridor's centre, on the pack's roads.
        assertTrue(Screen.texts().toString(), Screen.has("Sohna Highway, Manesar, Haryana") && Screen.has("km SW") && Screen.has("Works offline"))
        Screen.click("Use this place")
        assertTrue(Screen.texts().toString(), Screen.has("Check the route") && Screen.has("Sohna Highway, Manesar, Haryana"))
        val recent = runBlocking { component().ridingDatabaseProvider.get().recentDestinationDao().observeRecent(5).first() }
        // single(): the first pick is the only recent destination so far.
        assertEquals("Sohna Highway, Manesar, Haryana", recent.single().name)

        // Changing the destination from the ride plan: the new pin goes back to it (saved state).
        Screen.click("Change")
        Screen.click("Pick on the map")
        // This second pin lies on Sultanpur Lake's own coordinates.
        mapView(activity.window.decorView)!!.getMapAsync { it.performClick(LatLng(28.4595, 76.8926)) }
        Screen.settle(2000)
        Screen.click("Use this place")
        assertTrue(Screen.texts().toString(), Screen.has("Check the route") && Screen.has("Sultanpur Lake, Farrukhnagar, Haryana"))
        assertTrue(Screen.texts().toString(), !Screen.has("Sohna Highway, Manesar"))
    }

    @Test
    fun r3PreviewRoutesBothModesFindsServicesAddsAStopSavesThePlannedTripAndSharesALink() {
        seedRider(); installPack()
        // Three days ahead, passed as an epoch-day string like the other route arguments.
        val day = LocalDate.now().plusDays(3)
        val args = SavedStateHandle(
            mapOf(
                "name" to "Damdama Lake", "lat" to "28.3013", "lon" to "77.1289",
                "oname" to "Rajiv Chowk", "olat" to "28.4595", "olon" to "77.0266", "day" to day.toEpochDay().toString(),
            ),
        )
        // route_preview's ViewModel (#25), built by the app's own factory with the route's arguments.
        val vm = ServiceFactory(component(), ViewModelRegistry(component(), null, args), 25).get() as RideViewModel
        // Starts the route load; the settle lets routing over the pack finish before uiState is
        // read.
        vm.onScreenShown(app)
        Screen.settle(2000)
        assertEquals(40, vm.uiState.value.routeKm)
        assertEquals(FuelState.HEALTHY, vm.uiState.value.fuelVerdict)
        // This test sets no POIs, so the station listed comes from data the app already holds.
        vm.onAheadCategory(ServiceType.FUEL)
        Screen.settle()
        val fuel = vm.uiState.value.aheadResults.single()
        assertEquals("Highway Fuels", fuel.name)

        // Mode 1 halves the route to 20 km. This matches the engine test, where the scenic route
        // is the shorter one.
        RouteModeAction(vm, 1)()
        Screen.settle()
        assertEquals(20, vm.uiState.value.routeKm)
        // The pump as a stop takes the scenic route round by it.
        vm.onAddAheadStop(fuel)
        Screen.settle()
        assertEquals(40, vm.uiState.value.routeKm)

        var saved = false
        // saved only turns true if the callback runs after saving.
        vm.onSave { saved = true }
        Screen.settle()
        // single() also proves that exactly one upcoming trip was stored.
        val trip = runBlocking { component().tripRepositoryProvider.get().observeUpcomingTrips().first() }.single()
        assertTrue(saved)
        assertEquals(day, trip.plannedOn)
        assertEquals("Rajiv Chowk", trip.days.single().startName)
        assertEquals("Damdama Lake", trip.days.single().endName)
        assertEquals(listOf("Highway Fuels"), trip.stops.map { it.name })

        // A no-op callback; only the share link in uiState is checked.
        vm.onShare("Here") {}
        Screen.settle()
        assertTrue(vm.uiState.value.shareLink.toString(), vm.uiState.value.shareLink!!.startsWith("https://share.example/r/"))
    }

    /**
     * The app's NavController, reached from the activity's back dispatcher: NavHost's back callback
     * holds its navigator, whose state belongs to the controller. Walks androidx objects' fields.
     */
    private fun navController(activity: MainActivity): NavController {
        // Identity, not equals, decides what has been visited. This keeps cycles in the object
        // graph from being walked again.
        val seen = java.util.IdentityHashMap<Any, Boolean>()
        var level: List<Any> = listOf(activity.onBackPressedDispatcher)
        // A breadth-first walk over at most eight levels, starting at the back dispatcher.
        repeat(8) {
            level.firstOrNull { it is NavController }?.let { return it as NavController }
            level = level.filter { seen.put(it, true) == null }.flatMap { o ->
                if (o is Iterable<*>) return@flatMap o.filterNotNull()
                // The superclass chain is followed only while class names start with "androidx.".
                // Only instance fields that hold objects are read.
                generateSequence<Class<*>>(o.javaClass) { it.superclass }.takeWhile { it.name.startsWith("androidx.") }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                    .mapNotNull { it.isAccessible = true; it.get(o) }.toList()
            }
        }
        // Reached when no level checked holds a NavController.
        throw AssertionError("no NavController")
    }

    @Test
    fun r3PreviewOpenedByItsRouteShowsTheTrafficDelayAndABetterTimeToLeave() {
        seedRider(); installPack()
        // This test writes no files into the directory; the traffic figures asserted below come
        // from this server's answers.
        server = LocalServer(File(app.cacheDir, "www").apply { mkdirs() }).start().also { RoutingClient.baseUrl = it.url }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        val nav = navController(activity)
        // Manesar Toll → Sohna Fort on a later day (asked at 09:00): the highway's morning rush lies between.
        val day = LocalDate.now().plusDays(3).toEpochDay()
        // Destination name and coordinates go in the path; origin and day go in the query. %20
        // encodes the spaces.
        nav.navigate("route_preview/Sohna%20Fort/28.2473/77.0622?oname=Manesar%20Toll&olat=28.3570&olon=76.9366&day=$day")
        Screen.settle(3000)
        // The route's 12 minutes scaled by the host's 46 over 26 free-flow minutes; leaving at 06:00 misses the rush.
        assertTrue(Screen.texts().toString(), Screen.has("21 min") && Screen.has("+9 min in usual traffic") && Screen.has("Leave at 6:00 AM to save 20 min"))

        // Sultanpur Lake → Rajiv Chowk now: the host answers LIVE with no slow stretch near the way, so no delay and no hint.
        nav.navigate("route_preview/Rajiv%20Chowk/28.4595/77.0266?oname=Sultanpur%20Lake&olat=28.4595&olon=76.8926")
        Screen.settle(3000)
        // The provider is keyed to the current back-stack entry, so it returns the ViewModel that
        // screen already uses.
        val preview = ViewModelProvider(nav.currentBackStackEntry!!)[RideViewModel::class.java].uiState.value
        assertEquals(TrafficMode.LIVE to 0, preview.trafficBasis to preview.trafficDelayMinutes)
        assertTrue(Screen.texts().toString(), Screen.has("Today") && !Screen.has("in traffic") && !Screen.has("Leave at"))

        // 44 km left for the 67 km from India Gate to Damdama Lake, past stations at about 7, 26, 41 and 58 km: refuel at the last one in reach.
        runBlocking { component().bikeProfileRepositoryProvider.get().updateFuelFraction(0.13) }
        component().poiRepositoryProvider.get().pois = listOf(Poi(28.5920, 77.1620, ServiceType.FUEL, "Delhi Fuels"),
            Poi(28.4600, 77.0270, ServiceType.FUEL, "Gurugram Fuels"), Poi(28.3575, 76.9372, ServiceType.FUEL, "Manesar Fuels"),
            Poi(28.2480, 77.0615, ServiceType.FUEL, "Sohna Fuels"))
        nav.navigate("route_preview/Damdama%20Lake/28.3013/77.1289?oname=India%20Gate&olat=28.6129&olon=77.2295")
        Screen.settle(3000)
        assertTrue(Screen.texts().toString(), Screen.has("Refuel around Manesar Fuels"))
    }

    @Test
    fun withoutARoutingPackTheEngineAsksForItAndLoadsItOnceInstalled() {
        val engine = component().routeEngineProvider.get()
        // The engine reports the missing graph and does not throw.
        assertTrue(!runBlocking { engine.ensureLoaded(app) })
        assertEquals(LoadState.MISSING_GRAPH, engine.loadState.value)
        // Without a graph the answer is null (unknown), not false.
        assertEquals(null, engine.isNearRoad(28.4595, 76.8926))
        installPack()
        // The same engine instance loads once the files exist, so MISSING_GRAPH does not stick.
        assertTrue(runBlocking { engine.ensureLoaded(app) })
    }

    @Test
    fun fastestAndScenicDifferAndTurnsAreNamedByLandmarks() {
        // Same as installPack: the graph is written, then loaded on request.
        RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))
        val engine = component().routeEngineProvider.get()
        assertTrue(runBlocking { engine.ensureLoaded(app) })
        val fast = engine.routeBetween(28.4595, 77.0266, 28.3013, 77.1289, ModelPolicy.FASTEST)
        val scenic = engine.routeBetween(28.4595, 77.0266, 28.3013, 77.1289, ModelPolicy.SCENIC)
        assertNotNull(fast); assertNotNull(scenic)
        // Round by the highway is longer but quicker; the straight lane is shorter but slower.
        assertTrue(fast!!.distanceKm > scenic!!.distanceKm + 10)
        assertTrue(fast.timeMinutes < scenic.timeMinutes)
        // first throws if no turn leads onto Damdama Road.
        val onto = fast.turnSteps.first { it.roadName == "Damdama Road" }
        assertEquals("Sohna Bus Stand", onto.landmark?.name)
        assertTrue(engine.isNearRoad(28.4595, 76.8926) == true)
        // A point far outside the corridor gives false, unlike the null returned when no graph is
        // loaded.
        assertTrue(engine.isNearRoad(30.0869, 78.2676) == false)
    }
}
