/*
 * Drives the ride features end to end under Robolectric, from MainActivity through the app's
 * Compose screens and repositories. Most tests seed riders, bikes, trips and shared rides through
 * the application's dependency component, launch the activity, tap through screens by visible text
 * via Screen, and then check both what is shown and what the repositories hold. The later tests
 * call the rule functions and view models directly, without an activity. Tests share state only
 * through that component's repositories and the optional local server, which the @After method
 * closes. Work.start must run first in every test.
 */
package com.ixraren.app.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import android.Manifest
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import app.di.AppComponent
import app.geo.PhotonApi
import localhost.LocalServer
import localhost.RoutingPack
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import java.io.File
import app.offline.Ready
import app.offline.RideViewModel
import app.ride.PlanSection
import app.ride.ReadinessState
import app.ride.RideCapacity
import app.ride.RideTimes
import app.ride.TimeSlots
import app.ride.ui.RideAction
import app.ride2.CreateRideDraft
import app.ride2.CreateRideStep
import app.ride2.Published
import app.ride2.ShareOutcome
import app.ride2.getStepError
import app.ride4.RideDetailAction
import app.ride5.Empty
import app.ride5.RideListLoader
import app.ride5.RideMode
import app.ride5.Rides
import app.ride5.RidesViewModel
import app.ride4.RideLifecycle
import app.ride4.RideRole
import app.ride4.actionFor
import app.settings.ActionHandler
import com.journeyapps.barcodescanner.ScanIntentResult
import app.ride.BikeProfile
import app.ride.CompletedRide
import app.ride.RideVisibility
import app.ride.RiderIdentity
import app.ride.SharedRideDraft
import app.ride.TripDay
import app.ride.TripStatus
import com.ixraren.app.MainActivity
import com.ixraren.app.RidingApplication
import com.ixraren.app.data.TripRepository
import com.ixraren.app.testing.Screen
import com.ixraren.app.testing.Work
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** R4-R10: the ride jobs, each from MainActivity through the app's own screens and repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class RidesTest {
    /**
     * A getter, so it is read again on every access and always uses the component of the
     * application Robolectric built for the current test; the cast throws ClassCastException if
     * the generated component isn't an AppComponent.
     */
    private val c get() = (RuntimeEnvironment.getApplication() as RidingApplication).generatedComponent() as AppComponent
    /**
     * The signed-in rider once seedRider has run; r6 expects this rider's name on the roster after
     * joining.
     */
    private val me = RiderIdentity(uid = "me1", phone = "+15550001111", name = "Ray")
    /**
     * Owner of the shared rides in most tests, so `me` only ever meets them as a viewer or joiner.
     */
    private val bo = RiderIdentity(uid = "bo2", phone = "+15550002222", name = "Bo")
    /**
     * The one TripDay given to trips made by trip() and by the readiness test; its 122.0 is the
     * distance the seedRider comment measures the bike against.
     */
    private val day = TripDay(0, 0, "Delhi", 28.61, 77.21, "Neemrana", 27.99, 76.38, 122.0, 150)

    /** A signed-in rider with a bike (13.5 L at 28 km/L, half full: enough for 122 km). */
    private fun seedRider() = runBlocking {
        // Saving the identity is what makes the app signed in; aCreatedRideIsSavedFirst calls
        // shareRide before seedRider to get the signed-out outcome. The bike covers 13.5 × 28 =
        // 378 km on a full tank.
        c.riderIdentityRepositoryProvider.get().saveRiderIdentity(me)
        c.bikeProfileRepositoryProvider.get()
            .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
    }

    /**
     * Creates a local trip stamped with the current time and returns its id. r5 and the discover
     * test pass joined together with rideId to make it the local copy of a shared ride `me` has
     * joined.
     */
    private fun trip(title: String, on: LocalDate, joined: Boolean = false, rideId: String? = null): Long = runBlocking {
        val trips = c.tripRepositoryProvider.get()
        val id = trips.createTrip(TripRepository.PlanDraft(title, on, "Scrambler", day, joined = joined), System.currentTimeMillis())
        // Linking only when an id is given leaves a plain trip with a null sharedRideId, so it is
        // only on the phone.
        if (rideId != null) trips.updateSharedRideId(id, rideId)
        id
    }

    /**
     * A public ride four days out with maxRiders 4; r6 and r7 count seats against that cap, and
     * the organizer doesn't use one of them.
     */
    private fun sharedRide(title: String, owner: RiderIdentity): String = runBlocking {
        c.shareRepositoryProvider.get().createRide(
            SharedRideDraft(title, SharedRideDraft.Waypoint("Gurgaon", 28.45, 77.02), SharedRideDraft.Waypoint("Alwar", 27.55, 76.6),
                LocalDate.now().plusDays(4).toEpochDay(), 150, 180, emptyList(), visibility = RideVisibility.PUBLIC, maxRiders = 4),
            owner,
        )
    }

    /**
     * setup() drives the activity through create, start and resume; the intent form is used for
     * deep links. settle lets Compose and pending coroutines finish before the first tap.
     */
    private fun start(intent: Intent? = null): Activity {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        Screen.settle()
        return activity
    }

    private var server: LocalServer? = null

    @Before
    fun workManager() {
        // WorkManager is started by androidx.startup on a device; ride details and readiness read its work.
        Work.start()
    }

    @After
    fun stopServer() {
        // Closing here means a server started by a failing r4 still doesn't outlive its test.
        server?.close()
    }

    /**
     * Roster names as a set, so order is ignored and riders sharing a name collapse into one
     * entry; r6 expects the organizer among them.
     */
    private fun riders(rideId: String) = runBlocking { c.shareRepositoryProvider.get().listRiders(rideId).map { it.name }.toSet() }

    @Test
    fun r4ACreatedRideIsSavedAndPublished() {
        seedRider()
        val app = RuntimeEnvironment.getApplication()
        // Search results come from this file: four GeoJSON points, each given as [longitude,
        // latitude], served from the cache directory.
        val root = File(app.cacheDir, "www").apply { mkdirs() }
        File(root, "places.geojson").writeText(
            """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Point","coordinates":[77.0622,28.2473]},
             "properties":{"name":"Sohna Fort","city":"Sohna","state":"Haryana","country":"India","countrycode":"IN"}},
             {"type":"Feature","geometry":{"type":"Point","coordinates":[77.0266,28.4595]},"properties":{"name":"Rajiv Chowk","city":"Gurugram","state":"Haryana","countrycode":"IN"}},
             {"type":"Feature","geometry":{"type":"Point","coordinates":[77.1289,28.3013]},"properties":{"name":"Damdama Lake","city":"Sohna","state":"Haryana","countrycode":"IN"}},
             {"type":"Feature","geometry":{"type":"Point","coordinates":[77.07,28.24]},"properties":{"name":"Abhaypur","city":"Sohna","state":"Haryana","countrycode":"IN"}}]}""")
        // Pointing PhotonApi at the local server means typing "Sohna" or "Rajiv" is answered from
        // places.geojson. The server is kept in the field so @After can close it.
        server = LocalServer(root).start().also { PhotonApi.baseUrl = it.url }
        // With the corridor graph built the route is worked out on the phone, which the "Worked
        // out on your phone" assertion checks.
        RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))
        // The active network is given the INTERNET capability, so the app treats the phone as
        // online and publishes the public ride.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        // A granted, enabled GPS fix at the same point as the corridor's start in r7 and r9 gives
        // the created ride a start the graph can route from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 28.3570; longitude = 76.9366; time = System.currentTimeMillis() })
        val activity = start()
        Screen.click("Create")
        Screen.type("Search a place", "Sohna")
        Screen.settle(2000)
        Screen.click("Sohna Fort")
        Screen.settle(3000)
        // Every assertion message is the dump of visible texts, so a failure shows what the screen
        // held.
        assertTrue(Screen.texts().toString(), Screen.has("Worked out on your phone"))
        // Two stops: one from the stop search, one dropped on the map opened from that search.
        Screen.click("Add a stop")
        Screen.type("Search a place", "Rajiv")
        Screen.settle(2000)
        Screen.click("Rajiv Chowk")
        Screen.click("Add a stop")
        Screen.click("Pick on the map")
        // The map is found by searching the view tree. The tap lands on Damdama Lake's point in
        // places.geojson, which becomes the second stop.
        mapView(activity.window.decorView)!!.getMapAsync { it.performClick(LatLng(28.3013, 77.1289)) }
        Screen.settle(2000)
        Screen.click("Use this place")
        Screen.settle(3000)
        // A destination dropped on the map from Change replaces Sohna Fort on this create_ride, its stops kept.
        Screen.click("Change")
        Screen.click("Pick on the map")
        // This tap lands on Abhaypur's point, which must replace Sohna Fort as the destination.
        mapView(activity.window.decorView)!!.getMapAsync { it.performClick(LatLng(28.24, 77.07)) }
        Screen.settle(2000)
        Screen.click("Use this place")
        Screen.settle(3000)
        val shown = Screen.texts()
        // Rajiv Chowk must come before the first text starting with "Damdama Lake". indexOf
        // returns -1 when Rajiv Chowk is missing, and indexOfFirst returning -1 makes the range
        // empty, so either missing name fails.
        assertTrue(shown.toString(), shown.indexOf("Rajiv Chowk") in 0 until shown.indexOfFirst { it.startsWith("Damdama Lake") })
        assertTrue(shown.toString(), Screen.has("Abhaypur") && !Screen.has("Sohna Fort"))
        Screen.click("Continue")
        // The name goes into the first text field on the details step; the back press below must
        // keep it.
        Screen.typeInField(0, "Fort ride")
        // System back steps back to the route, its stops kept, as the wizard's own Back does; the name stays too.
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Check the route") && Screen.has("Rajiv Chowk") && Screen.has("Abhaypur"))
        Screen.click("Continue")
        // "Now" sets the start; the next two Continues keep the defaults, which for visibility
        // leads to a shared ride.
        Screen.click("Now")
        Screen.click("Continue")
        Screen.click("Continue")
        Screen.click("Create ride")
        assertTrue(Screen.texts().toString(), Screen.has("Your ride is ready") && Screen.has("Shared"))
        // single() fails unless exactly one upcoming trip exists.
        val trip = runBlocking { c.tripRepositoryProvider.get().observeUpcomingTrips().first() }.single()
        assertEquals("Fort ride", trip.title)
        // substringBefore(",") compares only the part of a saved name before its first comma.
        assertEquals(listOf("Rajiv Chowk", "Damdama Lake"), trip.stops.map { it.name.substringBefore(",") })
        // The route runs through both stops (each on the pack's roads).
        for (stop in trip.stops) assertTrue(stop.name, trip.days.single().routePoints.any { (lat, lon) -> Math.abs(lat - stop.lat) + Math.abs(lon - stop.lon) < 0.001 })
        // The !! asserts the trip was linked to a shared ride, that is, that it was published.
        val shared = runBlocking { c.shareRepositoryProvider.get().getRide(trip.sharedRideId!!) }
        assertEquals("Abhaypur", shared?.destination?.name?.substringBefore(","))
        assertEquals("Ray", shared?.ownerName)

        // "Just me" stays on the phone: saved, never on the Firestore stand-in.
        Screen.click("Open the ride")
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        // A second ride with the same search, this time choosing "Just me" on the visibility step.
        Screen.click("Create")
        Screen.type("Search a place", "Sohna")
        Screen.settle(2000)
        Screen.click("Sohna Fort")
        Screen.settle(3000)
        Screen.click("Continue")
        Screen.typeInField(0, "Solo ride")
        Screen.click("Now")
        Screen.click("Continue")
        Screen.click("Just me")
        Screen.click("Continue")
        Screen.click("Create ride")
        assertTrue(Screen.texts().toString(), Screen.has("Your ride is ready") && !Screen.has("Shared"))
        // The first ride is still upcoming, so this one is picked by title.
        val solo = runBlocking { c.tripRepositoryProvider.get().observeUpcomingTrips().first() }.single { it.title == "Solo ride" }
        // Pairing both values checks that the trip is unlinked and has no rider cap in one
        // assertion.
        assertEquals(null to 0, solo.sharedRideId to solo.maxRiders)
        // Queries the rides collection by title directly, so nothing under that title may exist
        // there.
        val published = runBlocking { FirebaseFirestore.getInstance().collection("rides").whereEqualTo("title", "Solo ride").get().await() }
        assertTrue(published.isEmpty)
    }

    /**
     * A depth-first search that returns the first MapView under v, or null when there is none,
     * which makes the !! at the call sites fail.
     */
    private fun mapView(v: View): MapView? =
        v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    @Test
    fun r5RidesListShowsMyRidesAndDiscoverAndRemovesRides() {
        seedRider()
        // Only on the phone, so deleting it needs no server.
        val mine = trip("Fort run", LocalDate.now().plusDays(1))
        val joinedRide = sharedRide("Lake loop", bo)
        // `me` is put on the roster before the local copy is linked, as joining would do.
        runBlocking { c.shareRepositoryProvider.get().addRider(joinedRide, me) }
        trip("Lake loop", LocalDate.now().plusDays(3), joined = true, rideId = joinedRide)
        // Not joined, so it shows only under Discover.
        sharedRide("Hills run", bo)
        start()
        Screen.click("Rides")
        assertTrue(Screen.texts().toString(), Screen.has("Fort run") && Screen.has("Lake loop"))
        // At 400 dp the five section chips don't fit: their row scrolls sideways instead of squeezing "History".
        var chipRow = Screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "History" } == true }.parent
        while (chipRow != null && chipRow.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) == null) chipRow = chipRow.parent
        assertNotNull("the chip row squeezes its chips", chipRow)
        // Fort run is dated two days before Lake loop, and the dialog text check that follows
        // confirms its options are the ones opened.
        Screen.click("Ride options")
        Screen.click("Delete ride")
        // Leaving and deleting are confirmed first.
        assertTrue(Screen.texts().toString(), Screen.has("Delete this ride?") && Screen.has("Fort run"))
        // clickLast takes the later "Delete ride" match, the dialog's confirm button.
        Screen.clickLast("Delete ride")
        assertFalse(Screen.texts().toString(), Screen.has("Fort run"))
        // Deleting removes the trip from the repository, not just from the list.
        assertEquals(null, runBlocking { c.tripRepositoryProvider.get().getTripById(mine) })
        Screen.click("Ride options")
        Screen.click("Leave this ride")
        Screen.clickLast("Leave ride")
        assertFalse(Screen.texts().toString(), Screen.has("Lake loop"))
        // Leaving takes `me` off the server roster, leaving only the organizer.
        assertEquals(setOf("Bo"), riders(joinedRide))
        Screen.click("Discover")
        // "hills" matches "Hills run", so the Discover search ignores case.
        Screen.typeInField(0, "hills")
        assertTrue(Screen.texts().toString(), Screen.has("Hills run"))
        Screen.typeInField(0, "nothing like it")
        assertTrue(Screen.texts().toString(), Screen.has("Nothing matches") && !Screen.has("Hills run"))
    }

    @Test
    fun r5AScannedRideCodeOpensTheJoinScreen() {
        seedRider()
        val rideId = sharedRide("Scan ride", bo)
        val activity = start()
        Screen.click("Rides")
        Screen.click("Scan a ride code")
        // Tapping scan starts an activity for result; the scan is answered with a bare ride id in
        // the SCAN_RESULT extra.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(scan)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", rideId))
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Scan ride") && Screen.has("Join ride"))
    }

    @Test
    fun r6ARideLinkOpensTheJoinScreenAndJoiningAddsTheRider() {
        seedRider()
        val rideId = sharedRide("Link ride", bo)
        // Four riders besides the organizer fill the cap of 4: joining is refused until one leaves, then takes the last seat.
        val share = c.shareRepositoryProvider.get()
        // Four riders besides the organizer fill the cap of 4. Their phone values are just their
        // numbers.
        runBlocking { for (n in 1..4) share.addRider(rideId, RiderIdentity(uid = "r$n", phone = "$n", name = "R$n")) }
        // Opening the app with a VIEW intent for a ride link goes straight to that ride's join
        // screen.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/r/$rideId")))
        assertTrue(Screen.texts().toString(), Screen.has("Link ride") && Screen.has("Bo"))
        Screen.click("Join ride")
        assertTrue(Screen.texts().toString(), Screen.has("Couldn't join the ride") && !Screen.has("You're in"))
        // The refused join leaves the roster unchanged.
        assertEquals(setOf("Bo", "R1", "R2", "R3", "R4"), riders(rideId))
        // Removing r4 frees one seat, so the second tap succeeds and `me` takes the place of R4.
        runBlocking { share.removeRider(rideId, "r4") }
        Screen.click("Join ride")
        assertTrue(Screen.texts().toString(), Screen.has("You're in"))
        assertEquals(setOf("Bo", "R1", "R2", "R3", "Ray"), riders(rideId))
        val saved = runBlocking { c.tripRepositoryProvider.get().observeUpcomingTrips().first() }.single()
        // Joining also saves a local trip that is marked joined and linked to the shared ride.
        assertTrue(saved.joined && saved.sharedRideId == rideId)
    }

    @Test
    fun r7RideDetailsShowRidersCapacityAndShare() {
        seedRider()
        val rideId = sharedRide("Ridge run", bo)
        // With a cap of 4 and the organizer not counted, Cy alone uses a seat: 4 − 1 = 3 seats
        // left.
        runBlocking { c.shareRepositoryProvider.get().addRider(rideId, RiderIdentity(uid = "cy3", phone = "3", name = "Cy")) }
        val activity = start()
        Screen.click("Rides")
        Screen.click("Discover")
        Screen.typeInField(0, "ridge")
        Screen.click("Ridge run")
        assertTrue(Screen.texts().toString(), Screen.has("Hosted by Bo") && Screen.has("Cy") && Screen.has("3 seats left"))
        Screen.click("Share this ride")
        // Sharing starts a chooser; the EXTRA_INTENT inside it carries the link as EXTRA_TEXT.
        val share = shadowOf(activity).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("https://share.example/r/$rideId", sent?.getStringExtra(Intent.EXTRA_TEXT))
        // On a ride `me` hasn't joined, Join opens the join screen.
        Screen.click("Join")
        assertTrue(Screen.texts().toString(), Screen.has("Join ride"))
    }

    @Test
    fun r7StartingALocalRideRoutesItAndMarksItRiding() {
        seedRider()
        // The graph is built before starting, so this ride can be routed, unlike r9's at first.
        RoutingPack.buildGraph(File(RuntimeEnvironment.getApplication().filesDir, "graph-corridor"))
        val corridor = TripDay(0, 0, "Manesar Toll", 28.3570, 76.9366, "Sohna Fort", 28.2473, 77.0622, 20.0, 40)
        val id = runBlocking {
            // Creation time 1L is far in the past; only the plan date, today, matters here.
            c.tripRepositoryProvider.get().createTrip(TripRepository.PlanDraft("Fort dash", LocalDate.now(), "Scrambler", corridor), 1L)
        }
        Screen.stopInfiniteAnimations()
        start()
        Screen.click("Rides")
        Screen.click("Fort dash")
        // clickLast takes the last "Start" text, the detail's action button.
        Screen.clickLast("Start")
        Screen.settle(2000)
        // Starting writes RIDING to the trip itself.
        assertEquals(TripStatus.RIDING, runBlocking { c.tripRepositoryProvider.get().getTripById(id) }?.state)
    }

    @Test
    fun r8RescheduleMovesTheRideToThePickedDay() {
        seedRider()
        // Reschedule is offered on each ride of one's own: a planned one moves; a passed one, marked
        // missed at start (listed last), is planned again.
        val planned = trip("Fort run", LocalDate.now().plusDays(3))
        // Three days back, so by the time the list shows it this trip is already marked missed.
        val passed = trip("Lake run", LocalDate.now().minusDays(3))
        // One minute of slack for the check that rescheduling to Now set a start at or after this.
        val before = System.currentTimeMillis() - 60_000
        start()
        Screen.click("Rides")
        // The planned ride: the 15th of next month, paged to in the calendar, at the suggested start time.
        val day = LocalDate.now(RideTimes.zone).plusMonths(1).withDayOfMonth(15)
        Screen.click("Ride options")
        Screen.click("Reschedule")
        Screen.click("Pick date & time")
        Screen.click("Choose a day")
        Screen.click("Next month")
        Screen.click("15")
        Screen.click("Choose a time")
        assertTrue(Screen.texts().toString(), Screen.has("Start time") && Screen.has(RideTimes.formatDay(day)))
        // Clicks the suggested slot, whose label comes from the same TimeSlots and RideTimes
        // calls; the !! fails if no slot is suggested for that day.
        Screen.click(RideTimes.formatClock(TimeSlots.pickStartTime(day, System.currentTimeMillis())!!))
        Screen.click("Confirm reschedule")
        // The missed ride: Now.
        Screen.clickLast("Ride options")
        Screen.click("Reschedule")
        Screen.click("Now")
        Screen.click("Confirm reschedule")
        val moved = runBlocking { c.tripRepositoryProvider.get().getTripById(planned) }
        assertEquals(day to TripStatus.PLANNED, moved?.plannedOn to moved?.state)
        val again = runBlocking { c.tripRepositoryProvider.get().getTripById(passed) }
        // Rescheduling to Now plans it again for today in RideTimes.zone.
        assertEquals(LocalDate.now(RideTimes.zone) to TripStatus.PLANNED, again?.plannedOn to again?.state)
        assertTrue(again?.startAtMillis.toString(), again!!.startAtMillis!! >= before)
    }

    @Test
    fun r9ReadinessListsItsChecksWithTheirLevels() {
        seedRider()
        val corridor = TripDay(0, 0, "Manesar Toll", 28.3570, 76.9366, "Sohna Fort", 28.2473, 77.0622, 20.0, 40)
        val id = runBlocking {
            // No graph is built before the first Start, so the maps for this ride aren't ready.
            c.tripRepositoryProvider.get().createTrip(TripRepository.PlanDraft("Fort run", LocalDate.now().plusDays(1), "Scrambler", corridor), 1L)
        }
        Screen.stopInfiniteAnimations()
        start()
        Screen.click("Rides")
        Screen.click("Fort run")
        // Without the routing pack the ride can't start, and the detail says why.
        Screen.clickLast("Start")
        assertTrue(Screen.texts().toString(), Screen.has("The offline maps for this area aren't ready yet"))
        Screen.click("Will this ride work offline?")
        assertTrue(Screen.texts().toString(), Screen.has("Before you ride") && Screen.has("Enough fuel") && Screen.has("No emergency contacts"))
        // One contact is enough to change the Safety check once it is run again.
        runBlocking { c.trustedContactsProvider.get().addContact("Ann", "+91 98765 43210") }
        Screen.click("Check again")
        assertTrue(Screen.texts().toString(), Screen.has("1 emergency contact") && !Screen.has("No emergency contacts"))
        // Start anyway starts the ride whatever the checks say (its maps aren't saved), as the detail's Start does.
        RoutingPack.buildGraph(File(RuntimeEnvironment.getApplication().filesDir, "graph-corridor"))
        Screen.click("Start anyway")
        Screen.settle(2000)
        assertEquals(TripStatus.RIDING, runBlocking { c.tripRepositoryProvider.get().getTripById(id) }?.state)
        // Once the ride is riding, the "No ride running" message must be gone.
        assertFalse(Screen.texts().toString(), Screen.has("No ride running"))
    }

    /**
     * At 800 dp tall the history list must scroll, which the later scroll step checks.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun r10HistoryShowsRiddenRidesAndDismissedMissedOnes() {
        seedRider()
        val now = System.currentTimeMillis()
        runBlocking {
            // Three rides of 120 km each give the "3 rides" and "360 km" totals. Each start time
            // is offset by i milliseconds, so no two are equal.
            listOf("Dawn ride", "Noon ride", "Dusk ride").forEachIndexed { i, title -> c.completedRideRepositoryProvider.get().insertRideIfNew(
                CompletedRide(tripId = null, title = title, destinationName = "Neemrana", startedAtMillis = now - 7_200_000 - i, completedAtMillis = now - 3_600_000, riddenKm = 120)) }
        }
        // Two days in the past, so starting the app marks it MISSED, as asserted before any tap.
        val passed = trip("Old plan", LocalDate.now().minusDays(2))
        val activity = start()
        assertEquals(TripStatus.MISSED, runBlocking { c.tripRepositoryProvider.get().getTripById(passed) }?.state)
        Screen.click("Rides")
        Screen.click("Ride options")
        // Dismissing the missed ride moves it to History, where it is looked for below.
        Screen.click("Dismiss")
        Screen.click("History")
        assertTrue(Screen.texts().toString(), Screen.has("Dawn ride") && Screen.has("3 rides") && Screen.has("360 km") && Screen.has("Old plan"))
        // The list scrolls, so the missed row below the three ridden ones comes into view, and it opens its ride.
        Screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!(0f, 5000f)
        Screen.settle()
        val missed = Screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Old plan" } == true }
        // The row's bottom edge must be within the window's height, so the whole row is on screen.
        assertTrue(missed.positionInWindow.y + missed.size.height <= activity.window.decorView.height)
        Screen.click("Old plan")
        assertTrue(Screen.texts().toString(), Screen.has("Old plan") && Screen.has("You missed this ride"))
    }

    // ---- rules the jobs rest on ----

    private fun draft(visibility: RideVisibility, routed: Boolean = true) = CreateRideDraft(
        "Neemrana", 27.99, 76.38, "Home", null, 28.61, 77.21, emptyList(), "", System.currentTimeMillis(), "", null, visibility,
        if (routed) 122 else null, if (routed) 150 else null, if (routed) listOf(28.61 to 77.21, 27.99 to 76.38) else emptyList(),
    )

    @Test
    fun aCreatedRideIsSavedFirstAndPublishedOnlyWhenItCan() = runBlocking {
        val service = c.rideShareServiceProvider.get()
        // The wizard can't leave the route step until the route is worked out, nor details without a start.
        assertEquals("We're still working out the route", getStepError(CreateRideStep.Route, draft(RideVisibility.PUBLIC, routed = false)))
        assertEquals(null, getStepError(CreateRideStep.Details, draft(RideVisibility.PUBLIC)))
        // Signed out: saved on the phone, not linked.
        val offline = service.shareRide(draft(RideVisibility.PUBLIC)) as ShareOutcome.TripSavedButNotLinked
        assertTrue(offline.isOffline)
        seedRider()
        // Invite-only: saved, never published.
        val invite = service.shareRide(draft(RideVisibility.INVITE_ONLY)) as Published
        assertEquals(null, invite.shareLink)
        assertEquals(null, c.tripRepositoryProvider.get().getTripById(invite.tripId)?.sharedRideId)
        // Public and signed in: published, and the trip keeps the shared ride's id.
        val published = service.shareRide(draft(RideVisibility.PUBLIC)) as Published
        // The !! fails unless publishing linked the trip to a shared ride.
        val rideId = c.tripRepositoryProvider.get().getTripById(published.tripId)?.sharedRideId!!
        assertEquals("https://share.example/r/$rideId", published.shareLink)
        // The title is built from the draft's start and destination names.
        assertEquals("Home to Neemrana", c.shareRepositoryProvider.get().getRide(rideId)?.title)
    }

    @Test
    fun theDetailActionFollowsRoleLifecycleAndCapacity() {
        // Seats left are the cap minus the riders: 3 − 1 = 2.
        assertEquals(RideDetailAction(RideAction.Start, note = "2 seats left"),
            actionFor(RideRole.Organizer, RideLifecycle.Upcoming, false, RideCapacity(3, 1)))
        // A viewer with 3 of 3 seats taken gets view only and the "Ride full" note.
        assertEquals(RideDetailAction(RideAction.ViewOnly, false, "Ride full"),
            actionFor(RideRole.Viewer, RideLifecycle.Upcoming, false, RideCapacity(3, 3)))
        // A participant with 3 of 3 seats taken still gets View.
        assertEquals(RideAction.View, actionFor(RideRole.Participant, RideLifecycle.Upcoming, true, RideCapacity(3, 3)).action)
        // A missed ride is view only for its organizer.
        assertEquals(RideDetailAction(RideAction.ViewOnly, false, "You missed this ride"),
            actionFor(RideRole.Organizer, RideLifecycle.Missed, false, RideCapacity(null, 0)))
        assertEquals("You missed this ride", actionFor(RideRole.Participant, RideLifecycle.Missed, true, RideCapacity(null, 0)).note)
        // A viewer gets a different note for a missed ride than its riders do.
        assertEquals("This ride has been and gone", actionFor(RideRole.Viewer, RideLifecycle.Missed, false, RideCapacity(null, 0)).note)
    }

    @Test
    fun aScannedCodeIsALinkOrABareIdAndAnythingElseIsRefused() {
        val joined = mutableListOf<String>()
        var refused = 0
        // The first lambda collects accepted ride ids and the second counts refusals.
        val scan = ActionHandler(15, { id: String -> joined += id }, { refused++ })
        // A link with a query string, a bare id, a too-short word and a link to another host
        // containing a space.
        for (text in listOf("https://share.example/r/Abc-123_xyz?from=qr", "pSExpugErRzPPhIGQSZK", "short", "https://elsewhere.example/x y"))
            scan(ScanIntentResult.parseActivityResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text)))
        // The id is cut from the link path without its query string, and the bare id passes
        // unchanged.
        assertEquals(listOf("Abc-123_xyz", "pSExpugErRzPPhIGQSZK"), joined)
        // The short word and the other host's link are both refused.
        assertEquals(2, refused)
    }

    @Test
    fun readinessFlagsShortFuelADarkArrivalAndNoOfflineRoute() {
        runBlocking {
            // The Tiny bike covers 5 × 20 = 100 km on a full tank, less than the 122 km of `day`.
            c.bikeProfileRepositoryProvider.get().saveBikeProfile(BikeProfile(model = "Tiny", tankLitres = 5.0, mileageKmPerL = 20.0))
        }
        // Starting at 16:00 in RideTimes.zone gives the late start behind the Daylight check.
        val startAt = LocalDate.now().plusDays(1).atTime(16, 0).atZone(RideTimes.zone).toInstant().toEpochMilli()
        val id = runBlocking {
            c.tripRepositoryProvider.get().createTrip(TripRepository.PlanDraft("Late run", LocalDate.now().plusDays(1), "Tiny", day, startAtMillis = startAt), 1L)
        }
        // The view model is built by hand; the SavedStateHandle passes the trip id as a string.
        val vm = RideViewModel(SavedStateHandle(mapOf("rideId" to "$id")), c.tripRepositoryProvider.get(), c.bikeProfileRepositoryProvider.get(),
            c.trustedContactsProvider.get(), c.routeEngineProvider.get(), RuntimeEnvironment.getApplication())
        var state = vm.uiState.value
        // Polls up to 100 times, settling 100 ms each time, until Ready; the cast below fails if
        // the state never becomes Ready.
        for (i in 0 until 100) { if (state is Ready) break; Screen.settle(100); state = vm.uiState.value }
        // Keys each check by its section, so a section appearing twice keeps only its last check.
        val levels = (state as Ready).readiness.checks.associate { it.dimension to (it.level to it.headline) }
        assertEquals(ReadinessState.Partly to "You'll need to fill up", levels[PlanSection.Fuel])
        assertEquals(ReadinessState.Partly to "You arrive after dark", levels[PlanSection.Daylight])
        assertEquals(ReadinessState.NotReady to "No route yet", levels[PlanSection.RouteCoverage])
        // No contact has been added in this test.
        assertEquals(ReadinessState.NotReady to "No emergency contacts", levels[PlanSection.Safety])
    }

    @Test
    fun discoverMarksRidesWithAPlanAsJoinedAndASignedOutDeleteKeepsTheTrip() {
        // seedRider isn't called, so the rider is signed out for the whole test.
        val rideId = sharedRide("Canal run", bo)
        val tripId = trip("Canal run", LocalDate.now().plusDays(2), joined = true, rideId = rideId)
        val vm = RidesViewModel(c.tripRepositoryProvider.get(), c.shareRepositoryProvider.get(), c.rideRepositoryProvider.get())
        var loaded = vm.state.value
        // Polls up to 50 times at 100 ms each until the first Rides state arrives.
        for (i in 0 until 50) { if (loaded is Rides) break; Screen.settle(100); loaded = vm.state.value }
        val plans = runBlocking { c.tripRepositoryProvider.get().observeUpcomingTrips().first() }
        // An empty query lists every Discover ride, and a ride with a linked plan comes back
        // joined.
        val discover = RideListLoader.load(vm, RideMode.Discover, "", loaded, plans) as Rides
        val item = discover.rides.single { it.rideId == rideId }
        assertEquals(Triple(tripId, true, RideAction.Joined), Triple(item.tripId, item.joined, item.card.action))
        // A query that matches nothing gives an Empty naming the query.
        assertEquals(Empty("Nothing matches \"zzz\"", null), RideListLoader.load(vm, RideMode.Discover, "zzz", loaded, plans))
        // Signed out, a shared ride can't be left on the server, so the trip stays and the reason shows.
        vm.leaveRide(item)
        Screen.settle(300)
        assertEquals("Sign in to leave this ride \u2014 you're still on its roster.", vm.error.value)
        // The local trip is kept after the refused leave.
        assertNotNull(runBlocking { c.tripRepositoryProvider.get().getTripById(tripId) })
    }
}
