/*
 * Exercises Home, the notifications sheet, the profile photo, rider details and the offline
 * banner. Data is seeded through component() repositories before MainActivity starts, and the
 * tests assert on screen texts and on stored state afterwards. A local server from a temp
 * directory is started per test instance, and the update URL points at a missing file on it, so
 * the update checker finds nothing unless preferences say otherwise. A few tests call view-model
 * builders and date helpers directly to pin their thresholds. The unread helper builds its own
 * notifications view model from the app's loader, seen-mark DAO and update checker to read the
 * badge count.
 */
package com.ixraren.app.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import app.home.HomeViewModel
import app.notifications.JoinNotificationLoader
import app.notifications.NotificationsViewModel
import app.profile.filterDateInput
import app.profile.isValidDateOfBirth
import app.ride.ActiveRide
import app.ride.BikeProfile
import app.ride.RideVisibility
import app.ride.RiderIdentity
import app.ride.SharedRideDraft
import app.ride.TripDay
import app.ui.FuelState
import app.update.UpdateConfig
import com.ixraren.app.MainActivity
import com.ixraren.app.data.TripRepository
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localhost.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import com.ixraren.app.testing.component

/** H1 Home, H2 notifications, P1 profile photo, P2 rider details, P6 offline banner. */
@RunWith(RobolectricTestRunner::class)
class HomeProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started once per test instance and closed in stop().
     */
    private val server = LocalServer(Files.createTempDirectory("home").toFile()).start()

    init {
        // Nothing is served at this path, so an update check finds nothing.
        UpdateConfig.versionJsonUrl = server.url + "/version.json"
    }

    @After
    fun stop() = server.close()

    private val rider = RiderIdentity(uid = "u1", phone = "+15550001111", name = "Ray Rider")

    /**
     * Both identity and bike are stored, so the app opens at Home.
     */
    private fun seedRider() = runBlocking {
        component().riderIdentityRepositoryProvider.get().saveRiderIdentity(rider)
        component().bikeProfileRepositoryProvider.get()
            .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
    }

    /**
     * A trip for tomorrow of a single 122 km, 150 minute day. The returned id lets a shared ride
     * be attached to it.
     */
    private fun planTrip(title: String): Long = runBlocking {
        val day = TripDay(0, 0, "Delhi", 28.6, 77.2, "Neemrana", 27.9, 76.4, 122.0, 150)
        component().tripRepositoryProvider.get()
            .createTrip(TripRepository.PlanDraft(title, LocalDate.now().plusDays(1), "Scrambler", day), 1L)
    }

    private fun start(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screen.settle() }

    @Test
    fun homeShowsTheBikeFuelNextTripAndSafety() {
        seedRider()
        planTrip("Fort run")
        // One trusted contact gives the singular SOS line.
        runBlocking { component().trustedContactsProvider.get().addContact("Ann", "+91 98765 43210") }
        start()
        assertTrue(Screen.texts().toString(), Screen.has("Hi, Ray Rider") && Screen.has("Scrambler") && Screen.has("Fuel check"))
        // 150 minutes shows as 2.5 h, and a trip dated one day ahead reads Tomorrow.
        assertTrue(Screen.has("Fort run") && Screen.has("Delhi → Neemrana") && Screen.has("Tomorrow · 2.5 h · 122 km"))
        assertTrue(Screen.has("1 contact gets your SOS"))
        // The fuel check starts from the stored level: the same range as the bike card.
        assertTrue(Screen.texts().toString(), Screen.has("About 170 km") && "170 km" in Screen.texts())
        // A ride left part-way takes the place of the next trip, with its resume action.
        runBlocking {
            // Saved while Home is showing. Settling lets Home pick it up without a restart.
            component().activeRideRepositoryProvider.get().saveActiveRide(
                ActiveRide(null, "Lake Sultanpur", 28.4, 76.9, "ride", 150, 12.0, 1L, 28.5, 77.0, null, null))
        }
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Ride in progress") && Screen.has("Lake Sultanpur") && Screen.has("Resume"))
    }

    /**
     * One other rider joining one of the rider's own shared rides makes one unread notification,
     * and closing the sheet marks it seen.
     */
    @Test
    fun theNotificationsListRidersWhoJoinedAndOpeningThemClearsTheBadge() {
        seedRider()
        val rideId = runBlocking {
            val shares = component().shareRepositoryProvider.get()
            val id = shares.createRide(draft("Lake run"), rider)
            shares.addRider(id, RiderIdentity(uid = "u2", phone = "2", name = "Bo"))
            // Links the shared ride to a local planned trip.
            component().tripRepositoryProvider.get().updateSharedRideId(planTrip("Lake run"), id)
            id
        }
        assertEquals(1, unread())
        start()
        Screen.click("Alerts")
        assertTrue(Screen.texts().toString(), Screen.has("Bo joined Lake run"))
        Screen.click("Close sheet")
        assertFalse(Screen.has("Bo joined Lake run"))
        assertEquals(0, unread())
        assertTrue(rideId.isNotEmpty())
    }

    @Test
    fun leavingTheNotificationsThroughTheUpdateEntryClearsTheBadgeToo() {
        seedRider()
        // An earlier check stored version 0.2.0 (code 5) as on offer.
        app.getSharedPreferences("app_update", Context.MODE_PRIVATE).edit().putBoolean("available", true)
            .putInt("version_code", 5).putString("version", "0.2.0").putLong("first_seen_at", 1L).commit()
        assertEquals(1, unread())
        start()
        Screen.click("Alerts")
        // Leaving the sheet through the update entry must also mark everything seen.
        Screen.click("Version 0.2.0 is available")
        assertTrue(Screen.texts().toString(), Screen.has("0.2.0 available"))
        assertEquals(0, unread())
    }

    @Test
    fun theProfilePhotoIsSetAndRemoved() {
        seedRider()
        Screen.stopInfiniteAnimations()
        val activity = start()
        Screen.click("Profile")
        // The resolver is told to serve PNG bytes for this content URI, so the picked photo can be
        // decoded.
        val photo = Uri.parse("content://photos/ray.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        Screen.click("Ray Rider")
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker the app started with that URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        Screen.settle()
        // The stored path is a file that exists, and removing the photo deletes it.
        val path = identity()?.photoPath
        assertNotNull(path)
        assertTrue(File(path!!).exists())
        Screen.click("Ray Rider")
        Screen.click("Remove photo")
        assertNull(identity()?.photoPath)
        assertFalse(File(path).exists())
    }

    @Test
    fun aDateOfBirthIsSavedAndShownInRiderDetails() {
        seedRider()
        start()
        Screen.click("Profile")
        Screen.click("Rider details")
        assertTrue(Screen.texts().toString(), Screen.has("+15550001111"))
        Screen.click("Edit")
        // Eight typed digits are stored and shown as DD/MM/YYYY.
        Screen.typeInField(0, "01021990")
        Screen.click("Done")
        assertEquals("01/02/1990", identity()?.dateOfBirth)
        assertTrue(Screen.texts().toString(), Screen.has("01/02/1990"))
    }

    @Test
    fun losingTheNetworkShowsTheOfflineBanner() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is given internet capability, so the app starts online.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        seedRider()
        start()
        assertTrue(Screen.texts().toString(), Screen.has("Online") && !Screen.has("Offline"))
        // Losing a second network leaves the active one; losing the active one goes offline.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(99)) }
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Online"))
        val active = cm.activeNetwork!!
        // Cleared before the callback, so no active network is left when the loss is reported.
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(active) }
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Offline — using what's on your phone"))
    }

    @Test
    fun fuelStateAndRangeFollowTheTankLevel() {
        // Pure checks on the Home summary: a 10 L, 30 km/L bike is healthy at 0.5, warning at 0.3
        // and critical at 0.2, and half a tank gives less range than a full one.
        val bike = BikeProfile(model = "B", tankLitres = 10.0, mileageKmPerL = 30.0)
        val states = listOf(0.5, 0.3, 0.2).map { HomeViewModel.buildSummary(bike.copy(fuelFraction = it)).fuelState }
        assertEquals(listOf(FuelState.HEALTHY, FuelState.WARNING, FuelState.CRITICAL), states)
        val half = HomeViewModel.buildSummary(bike.copy(fuelFraction = 0.5))
        assertTrue(half.rangeKm < half.fullRangeKm)
    }

    /**
     * The rider owns one ride with two joiners and has joined another owner's ride. Only the two
     * joiners of the rider's own ride are loaded, not the rider and not the other owner.
     */
    @Test
    fun onlyRidersOtherThanMeOnMyOwnSharedRidesAreNotifiedNewestFirst() = runBlocking {
        seedRider()
        val shares = component().shareRepositoryProvider.get()
        val trips = component().tripRepositoryProvider.get()
        val mine = shares.createRide(draft("Mine"), rider)
        val theirs = shares.createRide(draft("Theirs"), RiderIdentity(uid = "u9", phone = "9", name = "Zed"))
        shares.addRider(mine, RiderIdentity(uid = "u2", phone = "2", name = "Bo"))
        shares.addRider(mine, RiderIdentity(uid = "u3", phone = "3", name = "Cy"))
        shares.addRider(theirs, rider)
        trips.updateSharedRideId(planTrip("Mine"), mine)
        trips.updateSharedRideId(planTrip("Theirs"), theirs)
        val loaded = component().joinNotificationLoaderProvider.get().load()
        assertEquals(setOf("Bo", "Cy"), loaded.map { it.riderName }.toSet())
        // The loader's order must already be newest first.
        assertEquals(loaded.sortedByDescending { it.atMillis }, loaded)
    }

    @Test
    fun aDateOfBirthMustBeARealPastDate() {
        assertEquals("3112", filterDateInput("351212"))
        // 2024 is a leap year, so 29 February is valid. 2023 is not, and a date after the
        // reference day or in 1899 is refused too.
        assertTrue(isValidDateOfBirth("29/02/2024", LocalDate.of(2025, 1, 1)))
        assertFalse(isValidDateOfBirth("29/02/2023", LocalDate.of(2025, 1, 1)))
        assertFalse(isValidDateOfBirth("01/01/2026", LocalDate.of(2025, 1, 1)))
        assertFalse(isValidDateOfBirth("01/01/1899", LocalDate.of(2025, 1, 1)))
    }

    private fun draft(title: String) = SharedRideDraft(title, SharedRideDraft.Waypoint("A", 1.0, 2.0),
        SharedRideDraft.Waypoint("B", 3.0, 4.0), null, 100, 120, emptyList(), visibility = RideVisibility.PUBLIC)

    private fun identity() = runBlocking { component().riderIdentityRepositoryProvider.get().observeRiderIdentity().first() }

    /** What the Home badge counts: a notifications ViewModel over the app's own loader and seen mark. */
    private fun unread(): Int {
        val vm = NotificationsViewModel(component().joinNotificationLoaderProvider.get(),
            component().ridingDatabaseProvider.get().notificationSeenDao(), component().updateCheckerProvider.get())
        // Gives the new view model time to load before its count is read.
        Screen.settle(500)
        return vm.uiState.value.unreadCount
    }
}
