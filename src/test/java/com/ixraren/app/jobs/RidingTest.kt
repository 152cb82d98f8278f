package com.ixraren.app.jobs

import android.Manifest
import android.app.ActivityThread
import android.app.Application
import android.app.Instrumentation
import android.app.LoadedApk
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.telephony.SmsManager
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.location.MotionMode
import app.location.NavigationState
import app.location.Paused
import app.location.RideStart
import app.location.Riding
import app.map2.Poi
import app.map2.ServiceType
import app.model.FixModel
import app.model.ModelPolicy
import app.model.TurnStep
import app.traffic.RoutingClient
import com.ixraren.app.MainActivity
import com.ixraren.app.RidingApplication
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import localhost.LocalServer
import localhost.RoutingPack
import app.map.DownloadState
import app.map.Done
import app.map.Failed
import app.map.Idle
import app.map.MAP_STYLE_URL
import app.map.MapSetupScheduler
import app.map.PACK_MANIFEST_URL
import java.io.File
import kotlinx.coroutines.launch
import sos.CountdownState
import sos.DeliveryStatus
import sos.IdleState
import sos.Sent
import com.ixraren.app.testing.DividingSmsManager
import com.ixraren.app.testing.component
import com.ixraren.app.testing.seedRider

/** N1, N3–N7: live navigation, ride resume, POI map, services ahead, SOS, map and routing pack setup. */
@RunWith(RobolectricTestRunner::class)
class RidingTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val session get() = component().navigationSessionProvider.get()

    /** India Gate → Dhaula Kuan (right turn onto NH48) → Rajiv Chowk, Gurugram. */
    private val points = listOf(28.6129 to 77.2295, 28.6050 to 77.2050, 28.5918 to 77.1615, 28.5300 to 77.1000, 28.4595 to 77.0266)
    private val route = FixModel(
        polyline = points,
        distanceKm = 28.0,
        timeMinutes = 40,
        loadTimeMs = 0,
        turnSteps = listOf(
            TurnStep(28.5918, 77.1615, "NH48", 2, 20000.0),
            TurnStep(28.4595, 77.0266, "Golf Course Road", -2, 0.0),
        ),
    )

    private fun startRide(tripId: Long? = null) =
        session.start(RideStart(route, "Rajiv Chowk", 28.4595, 77.0266, ModelPolicy.FASTEST, 250, tripId))

    /** Starts the app as a rider with a ride running ([start]) and opens the centre tab, Live Ride. */
    private fun openLiveRide(start: () -> Unit = { startRide() }): MainActivity {
        seedRider()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        Screen.click("Live Ride")
        return activity
    }

    /** A fix from the device, through Robolectric's LocationManager (fused and GPS providers). */
    private fun fix(lat: Double, lon: Double) {
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for (provider in listOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER)) {
            manager.simulateLocation(Location(provider).apply {
                latitude = lat
                longitude = lon
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
        // LocationManager hands on at most one fix a second.
        Screen.settle(1100)
    }

    @Test
    fun liveRideGuidesAlongTheFixesKeepsTheScreenOnAndFinishesNearTheEnd() = LocalServer(java.nio.file.Files.createTempDirectory("traffic").toFile()).start().use { traffic ->
        RoutingClient.baseUrl = traffic.url
        // GraphHopper's route over the routing pack: India Gate, Rajiv Chowk, Sohna, Damdama Lake.
        assertTrue(installPack())
        val real = component().routeEngineProvider.get().routeBetween(28.6129, 77.2295, 28.3013, 77.1289, ModelPolicy.FASTEST)!!
        val activity = openLiveRide { session.start(RideStart(real, "Damdama Lake", 28.3013, 77.1289, ModelPolicy.FASTEST, 250, null)) }
        assertTrue(Screen.texts().toString(), Screen.has("Left · at Sohna Bus Stand"))
        // The traffic host finds the Mehrauli roadworks' 10 minutes on the way: the minutes left include them.
        assertTrue(Screen.texts().toString(), Screen.has("${(session.navStateView.value as Riding).remainingMinutes + 10} min left"))
        // Live Ride tapped on the live ride itself: the screen stays on.
        Screen.click("Live Ride")
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val before = (session.navStateView.value as Riding).nextTurnDistanceMeters

        fix(28.4595, 77.0266)
        val riding = session.navStateView.value as Riding
        assertTrue(riding.nextTurnDistanceMeters < before)
        assertTrue(Screen.has("In ${riding.nextTurnDistanceMeters} m"))

        // Home and back to the live ride: the screen opens again over the same ride.
        Screen.click("Home")
        Screen.click("Live Ride")
        // Past the last turn the guidance names the destination: the finish is no turn.
        fix(28.2473, 77.0622)
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Damdama Lake") && !Screen.has("Sharp right"))

        fix(28.3011, 77.1287)
        assertTrue(Screen.texts().toString(), Screen.has("You've arrived"))
        Screen.settle()
        // The finish is recorded once.
        val ridden = runBlocking { component().completedRideRepositoryProvider.get().observeCompletedRides().first() }
        assertEquals(listOf("Damdama Lake"), ridden.map { it.destinationName })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
    }

    @Test
    fun arrivalNeedsSixtyMetresAndAPauseNeedsFifteenStillMinutes() {
        startRide()
        // About 110 m short of the end: still riding.
        session.onLocationUpdate(28.4605, 77.0266)
        assertTrue(session.navStateView.value is Riding)
        // Stopped, but not yet for 15 minutes.
        session.onLocationUpdate(28.4605, 77.0266)
        assertTrue(session.navStateView.value is Riding)
        session.stoppedSince = System.currentTimeMillis() - 15 * 60 * 1000L
        session.onLocationUpdate(28.4605, 77.0266)
        assertEquals(MotionMode.NO_MOVEMENT, (session.navStateView.value as Paused).reason)
        // A paused ride takes no fixes, so it doesn't finish either.
        session.onLocationUpdate(28.4595, 77.0266)
        assertTrue(session.navStateView.value is Paused)

        startRide()
        session.onLocationUpdate(28.4599, 77.0266)
        assertTrue(session.navStateView.value is NavigationState.Finished)
    }

    @Test
    fun goingOffTheRouteWithoutRoutingDataShowsOffRoute() {
        startRide()
        // 80 m off the nearest route point is still on the route.
        session.onLocationUpdate(28.6057, 77.2050)
        assertTrue(!(session.navStateView.value as Riding).rerouteFailed)
        // Half a kilometre off: a reroute is tried; with no graph installed it fails.
        session.onLocationUpdate(28.6095, 77.2050)
        assertTrue((session.navStateView.value as Riding).rerouteFailed)
    }

    @Test
    fun fuelAheadListsStationsAlongTheRoute() {
        component().poiRepositoryProvider.get().pois = listOf(
            Poi(28.5300, 77.1010, ServiceType.FUEL, "Highway Fuels"),
            Poi(28.6120, 77.2290, ServiceType.FUEL, "Behind You Fuels"),
            Poi(28.5300, 77.1000, ServiceType.FOOD, "Dhaba"),
        )
        openLiveRide()
        fix(28.6050, 77.2050)
        Screen.click("Fuel")
        assertTrue(Screen.texts().toString(), Screen.has("Highway Fuels"))
        assertTrue(!Screen.has("Behind You Fuels") && !Screen.has("Dhaba"))
        // Another category: its places, and its chip is the one shown picked.
        Screen.click("Food")
        assertTrue(Screen.texts().toString(), Screen.has("Dhaba") && !Screen.has("Highway Fuels"))
        assertTrue(picked().toString(), "Food" in picked() && "Fuel" !in picked())
        // Fuel bought on the way: the range left follows the stored level (13.5 L full, 10 % reserve, 28 km/L).
        runBlocking { component().bikeProfileRepositoryProvider.get().updateFuelFraction(1.0) }
        Screen.settle()
        // The next fixes on the way: 340 km on a full tank, less the 0.9 km ridden since.
        fix(28.60368, 77.20065)
        fix(28.60236, 77.19630)
        assertTrue(Screen.texts().toString(), Screen.has("range 339 km"))
    }

    /** The texts inside the nodes marked selected (chips, tabs). */
    private fun picked(): List<String> {
        fun SemanticsNode.all(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.all() }
        return Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap { it.all() }
    }

    private fun seedContacts() = runBlocking {
        val contacts = component().trustedContactsProvider.get()
        contacts.addContact("Asha", "+919800000001")
        contacts.addContact("Vik", "+919800000002")
    }

    /** SOS from the live ride: the countdown, cancel, then the message and location texted to every contact. */
    @Test
    @Config(shadows = [DividingSmsManager::class])
    fun sosCountsDownCanBeCancelledAndTextsEachContact() {
        seedContacts()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        openLiveRide()
        fix(28.6050, 77.2050)
        val machine = component().sosStateMachineProvider.get()

        Screen.click("SOS")
        assertTrue(machine.state.value is CountdownState)
        assertTrue(Screen.texts().toString(), Screen.has("Sending SOS in 5 s"))
        Screen.click("Cancel SOS")
        assertEquals(IdleState, machine.state.value)

        Screen.click("SOS")
        // The countdown runs out.
        machine.deadline = machine.clock()
        Screen.settle()
        // One text to each contact through SmsManager, with the last known location.
        assertEquals(listOf(DeliveryStatus.SENT, DeliveryStatus.SENT), (machine.state.value as Sent).deliveries.map { it.status })
        assertTrue(Screen.texts().toString(), Screen.has("Asha: sent") && Screen.has("Vik: sent"))
        val texts = Shadow.extract<DividingSmsManager>(app.getSystemService(SmsManager::class.java)).texts
        assertEquals(listOf("+919800000001", "+919800000002"), texts.map { it.destinationAddress })
        assertTrue(texts.toString(), texts.all { it.text.startsWith("SOS: I need help") && it.text.contains("28.60500,77.20500") })
        Screen.click("Done")
        assertEquals(IdleState, machine.state.value)
    }

    @Test
    fun aFailedTextCanBeRetried() {
        seedContacts()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        openLiveRide()
        val machine = component().sosStateMachineProvider.get()
        Screen.click("SOS")
        machine.deadline = machine.clock()
        Screen.settle()
        // One text per contact through SmsManager; Robolectric's phone has no SMS service (its
        // divideMessage throws), so both fail.
        assertEquals(listOf(DeliveryStatus.FAILED, DeliveryStatus.FAILED), (machine.state.value as Sent).deliveries.map { it.status })
        assertTrue(Screen.texts().toString(), Screen.has("Asha: not sent") && Screen.has("Vik: not sent"))
        // Retry resends only the failed ones; without the permission now, through the SMS app.
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS)
        Screen.click("Retry failed")
        assertEquals(listOf(DeliveryStatus.MANUAL, DeliveryStatus.MANUAL), (machine.state.value as Sent).deliveries.map { it.status })
        assertEquals("smsto:+919800000001;+919800000002", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(!Screen.has("Retry failed"))
    }

    // ── N3, N4, N7: over the routing pack (localhost.RoutingPack) ─────────────────────────────

    private fun installPack(): Boolean {
        RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))
        return runBlocking { component().routeEngineProvider.get().ensureLoaded(app) }
    }

    /** Runs the main looper until [done] holds (background work such as WorkManager's included). */
    private fun settleUntil(done: () -> Boolean): Boolean {
        repeat(60) { if (done()) return true; Screen.settle(500) }
        return done()
    }

    @Test
    fun aRideLeftPartWayResumesAfterARestart() {
        assertTrue(installPack())
        seedRider()
        val engine = component().routeEngineProvider.get()
        val real = engine.routeBetween(28.6129, 77.2295, 28.3013, 77.1289, ModelPolicy.FASTEST)!!
        session.start(RideStart(real, "Damdama Lake", 28.3013, 77.1289, ModelPolicy.FASTEST, 250, null))
        val (lat, lon) = real.polyline[real.polyline.size / 2]
        session.onLocationUpdate(lat, lon)
        // RideResume keeps the running ride saved.
        val store = component().activeRideRepositoryProvider.get()
        assertTrue(settleUntil { runBlocking { store.getActiveRide() }?.lastLat == lat })

        // The process dies; a new one makes the application again on a context and component of its
        // own (only the files survive), and its onCreate resumes the ride.
        val thread = RuntimeEnvironment.getActivityThread() as ActivityThread
        val apk = thread.getPackageInfo(app.applicationInfo, null, 0)
        val context = ReflectionHelpers.callStaticMethod<Context>(Class.forName("android.app.ContextImpl"), "createAppContext",
            ReflectionHelpers.ClassParameter.from(ActivityThread::class.java, thread), ReflectionHelpers.ClassParameter.from(LoadedApk::class.java, apk))
        val restarted = Instrumentation.newApplication(RidingApplication::class.java, context) as RidingApplication
        ReflectionHelpers.setField(apk, "mApplication", restarted)
        ReflectionHelpers.setField(thread, "mInitialApplication", restarted)
        RuntimeEnvironment.application = restarted
        restarted.onCreate()
        val resumed = ((restarted.generatedComponent() as AppComponent).navigationSessionProvider.get())
        assertTrue(settleUntil { resumed.navStateView.value is Riding })
        assertEquals("Damdama Lake", (resumed.navStateView.value as Riding).destinationName)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Ride in progress"))
        Screen.click("Resume")
        assertTrue(Screen.texts().toString(), Screen.has("Sohna Bus Stand"))
    }

    @Test
    fun poiMapShowsPlacesAndKeepsConfirmationsAndFlags() {
        assertTrue(installPack())
        component().poiRepositoryProvider.get().pois = listOf(
            Poi(28.6150, 77.2100, ServiceType.FUEL, "Connaught Fuels"),
            Poi(28.6130, 77.2080, ServiceType.FUEL, "Lodhi Pump"),
            Poi(28.6100, 77.2000, ServiceType.FOOD, "Paratha Point"),
        )
        seedRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        Screen.click("Profile")
        Screen.click("Places")
        assertTrue(Screen.texts().toString(), Screen.has("Connaught Fuels") && !Screen.has("Paratha Point"))
        assertEquals(mapOf("Connaught Fuels" to "poi_FUEL_NONE", "Lodhi Pump" to "poi_FUEL_NONE"), markers(activity))
        Screen.click("Connaught Fuels")
        assertTrue(Screen.texts().toString(), Screen.has("Not confirmed by riders yet"))
        Screen.click("It's open")
        assertTrue(Screen.texts().toString(), Screen.has("Confirmed open by 1 riders"))
        Screen.click("Air")
        Screen.click("Back to the list")
        assertTrue(Screen.texts().toString(), Screen.has("Confirmed open · Air"))
        assertEquals("poi_FUEL_CONFIRMED", markers(activity)["Connaught Fuels"])
        Screen.click("Connaught Fuels")
        Screen.click("Report closed")
        assertTrue(Screen.texts().toString(), Screen.has("Reported closed"))
        val keys = runBlocking { component().poiFlagRepositoryProvider.get().flagCounts.first() }
        assertEquals(mapOf("FUEL|28.615|77.21" to 1), keys)
    }

    /** The POI markers on the map stand-in's "poi-src" source: name to icon. */
    private fun markers(activity: android.app.Activity): Map<String, String> {
        val views = ArrayDeque<android.view.View>(listOf(activity.window.decorView))
        var mapView: org.maplibre.android.maps.MapView? = null
        while (views.isNotEmpty() && mapView == null) {
            val v = views.removeFirst()
            if (v is org.maplibre.android.maps.MapView) mapView = v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) views += v.getChildAt(i)
        }
        var found = emptyMap<String, String>()
        mapView!!.getMapAsync { map ->
            val source = map.style?.getSourceAs<org.maplibre.android.style.sources.GeoJsonSource>("poi-src")
            found = source?.features().orEmpty().associate { it.getStringProperty("name") to it.getStringProperty("icon") }
        }
        Screen.settle(100)
        return found
    }

    /**
     * Robolectric doesn't start the manifest's providers; androidx.startup's starts WorkManager. Its
     * network is connected but not validated, which WorkManager's CONNECTED constraint asks for.
     */
    private fun startProviders() {
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager and App Startup keep static instances: drop those an earlier test's application made.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.ixraren.app.androidx-startup")
    }

    private lateinit var packRoot: File

    /** Publishes the routing pack on the local server and points the app's pack and style URLs at it. */
    private fun publishPack(): LocalServer {
        packRoot = java.nio.file.Files.createTempDirectory("pack").toFile()
        val server = LocalServer(packRoot).start()
        RoutingPack.publish(packRoot, server.url)
        PACK_MANIFEST_URL = server.url + "/" + RoutingPack.MANIFEST_NAME
        MAP_STYLE_URL = server.url + "/style.json"
        return server
    }

    private fun runSetup(): DownloadState {
        MapSetupScheduler.enqueueReplacing(app, false)
        var state: DownloadState = Idle
        val job = kotlinx.coroutines.GlobalScope.launch { MapSetupScheduler.workInfoFlow(app).collect { state = it } }
        settleUntil { state == Done || state is Failed }
        job.cancel()
        return state
    }

    @Test
    fun storageSettingsDownloadThePackThatRoutingThenUsesAndDeleteIt() {
        publishPack().use {
            startProviders()
            seedRider()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            Screen.settle()
            Screen.click("Profile")
            // The profile's settings button, then the storage row.
            Screen.click("Something to add")
            Screen.click("Maps on this phone")
            assertTrue(Screen.texts().toString(), Screen.has("Not saved on this phone"))
            Screen.click("Download offline maps")
            assertTrue(Screen.texts().toString(), settleUntil { Screen.has("Offline maps are ready") })
            Screen.settle()
            assertEquals(Screen.texts().toString(), 0, Screen.texts().count { it == "Not saved on this phone" })
            // Routing then uses the installed graph.
            val engine = component().routeEngineProvider.get()
            assertTrue(runBlocking { engine.ensureLoaded(app) })
            assertTrue(engine.routeBetween(28.6129, 77.2295, 28.4595, 77.0266, ModelPolicy.FASTEST) != null)
            Screen.click("Delete offline maps")
            assertTrue(!File(app.filesDir, "graph-corridor").exists())
            assertEquals(2, Screen.texts().count { it == "Not saved on this phone" })
            assertTrue(Screen.texts().toString(), !Screen.has("Offline maps are ready"))
            Screen.click("Download offline maps")
            assertTrue(Screen.texts().toString(), settleUntil { Screen.has("Offline maps are ready") })
        }
    }

    @Test
    fun anInterruptedDownloadResumesWithRangeAndABadChecksumFails() {
        publishPack().use {
            startProviders()
            val zip = File(packRoot, RoutingPack.ZIP_NAME)
            val bytes = zip.readBytes()
            val half = bytes.size / 2
            // The first half is already on the phone; the host now serves a copy whose first half
            // is spoiled, so only a resumed download (Range: bytes=half-) matches the checksum.
            File(app.cacheDir, "graph-pack.zip.part").writeBytes(bytes.copyOf(half))
            zip.writeBytes(ByteArray(half) + bytes.copyOfRange(half, bytes.size))
            assertEquals(Done, runSetup())
            assertTrue(File(app.filesDir, "graph-corridor/pois.json").isFile)
            assertTrue(!File(app.cacheDir, "graph-pack.zip.part").exists())

            // A pack that doesn't match its checksum fails the setup and is dropped.
            File(app.filesDir, "graph-corridor").deleteRecursively()
            val failed = runSetup()
            assertEquals(Failed("Download was corrupted \u2014 try again."), failed)
            assertTrue(!File(app.cacheDir, "graph-pack.zip.part").exists())
            assertTrue(!File(app.filesDir, "graph-corridor").exists())
        }
    }
}
