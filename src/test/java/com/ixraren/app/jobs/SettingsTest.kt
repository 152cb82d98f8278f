/*
 * Robolectric tests that drive the app's settings, update check and saved places, mostly by
 * clicking through MainActivity with the Screen helper and checking the texts it reads back. Each
 * test gets a fresh temporary directory served by a LocalServer, and writing a file there is how a
 * test sets what the update endpoint or the Photon geocoder will answer. The tests point
 * UpdateConfig and PhotonApi at that server, and tearDown puts both back. Some tests skip the UI
 * and call the update checker or a directly built PlacesViewModel, then read their state flows.
 */
package com.ixraren.app.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import app.geo.PhotonApi
import app.location.FixAvailability
import app.map2.AddPlaceStep
import app.map2.PlacesViewModel
import app.map2.ServiceType
import app.update.UpdateConfig
import com.ixraren.app.MainActivity
import com.ixraren.app.RidingApplication
import com.ixraren.app.testing.Screen
import com.ixraren.app.testing.Work
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localhost.LocalServer
import localhost.RoutingPack
import org.junit.After
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.ixraren.app.testing.component
import com.ixraren.app.testing.seedRider

/** P3 settings, P4 update check, P5 saved places. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication() as RidingApplication
    /**
     * JUnit makes a new instance for each test method, so every test gets its own directory and
     * server and sees no files left by another test.
     */
    private val root: File = Files.createTempDirectory("settings").toFile()
    /**
     * The server starts as the object is built, so its url is ready before any test body runs.
     */
    private val server = LocalServer(root).start()

    /**
     * The global URLs are reset here so that a later test talks to the real defaults and not to
     * this test's server, which is already closed.
     */
    @After
    fun tearDown() {
        server.close()
        root.deleteRecursively()
        UpdateConfig.versionJsonUrl = UpdateConfig.VersionJsonUrl
        PhotonApi.baseUrl = "https://photon.komoot.io"
    }

    /**
     * Gives the active network the internet capability so that code checking connectivity sees the
     * phone as online.
     */
    private fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun serveVersion(json: String) {
        File(root, "version.json").writeText(json)
        // Points the update check at the local file, so the JSON passed in is exactly the server's
        // answer.
        UpdateConfig.versionJsonUrl = "${server.url}/version.json"
    }

    private fun startAtHome(): MainActivity {
        seedRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        return activity
    }

    /**
     * Searches the view tree depth first and returns the first MapView it finds, or null if there
     * is none.
     */
    private fun mapView(v: View): MapView? =
        v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    /** Home → Profile → the settings entry. */
    private fun openSettings() {
        startAtHome()
        Screen.click("Profile")
        Screen.click("Something to add")
        // The SAFETY heading confirms the settings list itself is showing, not just the profile
        // screen.
        assertTrue(Screen.texts().toString(), Screen.has("SAFETY"))
    }

    @Test
    fun eachSettingsPageOpensAndTheSosCountdownIsKept() {
        // One stored contact makes the settings row summary read "1 contact".
        runBlocking { component().trustedContactsProvider.get().addContact("Asha", "+919800000001") }
        // WorkManager is started by androidx.startup on a device; the storage page reads its work.
        Work.start()
        openSettings()
        assertTrue(Screen.has("1 contact"))
        val pages = listOf(
            "Emergency contacts" to "Add a contact",
            "Privacy & account" to "Export my data",
            "Maps on this phone" to "Routing data",
            "About Us" to "Version 0.1.1",
            "SOS" to "COUNTDOWN",
        )
        // Each row opens a page that must show its own marker text. The settings list's "ACCOUNT &
        // STORAGE" heading must be gone, which proves the click left the list.
        for ((row, shown) in pages) {
            Screen.click(row)
            assertTrue("$row: ${Screen.texts()}", Screen.has(shown) && !Screen.has("ACCOUNT & STORAGE"))
            // About Us has a nested photo credits page, which needs its own Back before the one
            // that returns to the list.
            if (row == "About Us") {
                Screen.click("Photo credits")
                assertTrue(Screen.texts().toString(), Screen.has("The destination photos in the app come from these sources."))
                Screen.click("Back")
            }
            // SOS is the last row and is left open, so its countdown choices can be clicked after
            // the loop.
            if (row != "SOS") Screen.click("Back")
        }
        Screen.click("10 s")
        // The live setting held by the component changes at once.
        assertEquals(10, component().sosSettingsProvider.get().countdownSeconds.value)
        // Kept: a fresh read of the stored setting sees the new countdown.
        assertEquals(10, sos.SosSettings(app).countdownSeconds.value)
        // One Back returns from the SOS page to the settings list, where the live location row is
        // found.
        Screen.click("Back")
        Screen.click("Share live location")
        assertTrue(Screen.texts().toString(), Screen.has("Coming soon"))
    }

    @Test
    fun anAvailableUpdateFromTheServerIsShownWithItsVersionAndSizeAndLinksToItsPage() {
        online()
        // Version code 5 is above the installed code 3, so the settings row advertises 0.2.0
        // before the Updates page is even opened.
        serveVersion("""{"available":true,"versionCode":5,"version":"0.2.0","page":"https://appvendor.example/get/0.2.0","sizeMb":18.5}""")
        openSettings()
        assertTrue(Screen.texts().toString(), Screen.has("0.2.0 available"))
        Screen.click("Updates")
        assertTrue(Screen.texts().toString(), Screen.has("Version 0.2.0 is available") && Screen.has("You have 0.1.1 · 18.5 MB"))
        Screen.click("Download")
        // The Download click must start a VIEW intent for the page given in the server's answer.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://appvendor.example/get/0.2.0", opened.dataString)
    }

    @Test
    fun anUpToDateAnswerShowsUpToDate() {
        online()
        // The server's newest build is the installed one (version code 3).
        serveVersion("""{"available":true,"versionCode":3,"version":"0.1.1","page":"https://appvendor.example/get","sizeMb":18.5}""")
        openSettings()
        Screen.click("Updates")
        assertTrue(Screen.texts().toString(), Screen.has("You're up to date") && Screen.has("Version 0.1.1 · Checked just now"))
    }

    @Test
    fun theCheckSkipsOfflineAndWithinADayRetriesAfterAFailureAndKeepsOnlyTheVendorsPage() = runBlocking {
        val checker = component().updateCheckerProvider.get()
        serveVersion("""{"available":true,"versionCode":5,"version":"0.2.0","page":"https://elsewhere.example/x","sizeMb":0}""")
        val now = System.currentTimeMillis()
        // online() is not called and no network callback has fired yet, so the check must not
        // fetch and the last-check time stays 0.
        checker.checkForUpdate(now)
        assertEquals("offline: no fetch", 0L, checker.store.lastCheckMillis())
        // The system reports a network: the monitor's callback marks the app online.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // With the file gone the server has nothing to serve, so the next fetch fails.
        File(root, "version.json").delete()
        checker.checkForUpdate(now)
        // A failed fetch leaves the time at 0, so the very next call is free to try again.
        assertEquals("a failed fetch records nothing", 0L, checker.store.lastCheckMillis())
        serveVersion("""{"available":true,"versionCode":5,"version":"0.2.0","page":"https://elsewhere.example/x","sizeMb":0}""")
        checker.checkForUpdate(now + 1)
        // The answer names another host's page and a size of 0. The checker keeps only the
        // vendor's own download page and drops the zero size to null.
        val update = checker.available.value!!
        assertEquals("0.2.0", update.version)
        assertNull("no size", update.sizeMb)
        assertEquals("https://appvendor.example/download", update.page)
        serveVersion("""{"available":true,"versionCode":6,"version":"0.3.0","page":"https://appvendor.example/x","sizeMb":1}""")
        // 23 hours is 82,800,000 ms after the successful check, less than a day, so the newer
        // 0.3.0 answer is not read.
        checker.checkForUpdate(now + 23 * 3_600_000L)
        assertEquals("within a day: not fetched again", "0.2.0", checker.available.value?.version)
        // now + 1 + 86,400,000 ms is exactly one day after the check at now + 1, so the checker
        // fetches again and takes 0.3.0.
        checker.checkForUpdate(now + 1 + 24 * 3_600_000L)
        assertEquals("0.3.0", checker.available.value?.version)
    }

    @Test
    fun placesOpensOnTheRiderAndAPlaceAddedThereIsListedAndRemoved() {
        // Photon's reverse lookup is answered from this file. The area the test expects later
        // joins its street, district, city and state, without the country.
        File(root, "places.geojson").writeText(
            """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Point","coordinates":[77.1855,28.5245]},
               "properties":{"name":"Qutub Minar","street":"Mehrauli Road","district":"South Delhi","city":"New Delhi","state":"Delhi","country":"India","countrycode":"IN"}}]}""",
        )
        PhotonApi.baseUrl = server.url
        // The installed routing pack makes the services map ready.
        RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))
        // ensureLoaded must report true for the built graph before the places map is opened.
        assertTrue(runBlocking { component().routeEngineProvider.get().ensureLoaded(app) })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 28.5247; longitude = 77.1853; time = System.currentTimeMillis()
        }
        // A simulated GPS fix close to the Qutub Minar point in the served feature, with fine
        // location already granted.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        val places = component().riderPlaceRepositoryProvider.get()
        // About 650 m from the rider, outside the view where the map opens before a fix (New Delhi centre).
        runBlocking { places.addPlace(ServiceType.FUEL, "Mehrauli Fuels", "", 28.5300, 77.1880) }
        val activity = startAtHome()
        Screen.click("Profile")
        Screen.click("Places")
        var camera: CameraPosition? = null
        // The map's camera is captured from inside the async callback, and the short settle lets
        // that callback run.
        mapView(activity.window.decorView)!!.getMapAsync { camera = it.cameraPosition }
        Screen.settle(100)
        // The map opens on the rider at zoom 12 and lists the rider's places around that spot.
        val opened = camera!!
        assertEquals(28.5247, opened.target!!.latitude, 1e-6)
        assertEquals(77.1853, opened.target!!.longitude, 1e-6)
        assertEquals(12.0, opened.zoom, 0.0)
        assertTrue(Screen.texts().toString(), Screen.has("Mehrauli Fuels"))
        Screen.click("Add a place")
        // The confirm step shows the fix rounded to four decimals.
        assertTrue(Screen.texts().toString(), Screen.has("Is this the spot?") && Screen.has("28.5247, 77.1853"))
        Screen.click("Next")
        assertTrue(Screen.texts().toString(), Screen.has("Mehrauli Road, South Delhi, New Delhi, Delhi"))
        Screen.click("FUEL")
        Screen.type("Name (optional)", "Gate Fuels")
        Screen.click("Save place")
        // single also fails the test if the save created more than one "Gate Fuels".
        val saved = runBlocking { places.observePlaces().first() }.single { it.name == "Gate Fuels" }
        assertEquals("Mehrauli Road, South Delhi, New Delhi, Delhi", saved.area)
        assertTrue(Screen.texts().toString(), Screen.has("Services near you") && Screen.has("Added by you") && Screen.has("Gate Fuels"))
        Screen.click("Gate Fuels")
        Screen.click("Remove this place")
        // Only the place added before the screen opened remains, so the removal deleted just the
        // rider's new one.
        assertEquals(listOf("Mehrauli Fuels"), runBlocking { places.observePlaces().first() }.map { it.name })
        assertFalse(Screen.texts().toString(), Screen.has("Gate Fuels"))
    }

    @Test
    fun aFirstAddPlaceAsksForThePermissionAndALookupAnsweredByAPageKeepsTheSpot() {
        // The view model is built outside any activity, with the component's own dependencies and
        // the PhotonApi object, so its state can be read directly.
        val vm = PlacesViewModel(
            component().geoMathProvider.get(), PhotonApi, component().poiRepositoryProvider.get(),
            component().riderPlaceRepositoryProvider.get(), component().routeEngineProvider.get(),
        )
        // Never asked before: the permission dialog can still be shown, so it isn't reported blocked.
        vm.locate(app)
        Screen.settle()
        // The missing permission is reported as PermissionMissing, not as a blocked state.
        assertEquals(FixAvailability.PermissionMissing, vm.errorMessage.value)
        // A Wi-Fi sign-in page answers where Photon should: the spot stands, with no area.
        File(root, "portal").mkdirs()
        // The reverse lookup under this base URL gets HTML instead of JSON.
        File(root, "portal/reverse").writeText("<html><body>Sign in to use this Wi-Fi</body></html>")
        PhotonApi.baseUrl = "${server.url}/portal"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.5247; longitude = 77.1853; time = System.currentTimeMillis() },
        )
        vm.locate(app)
        Screen.settle()
        // The step still moves to CONFIRM even though the HTML answer gives no area. areaLoading
        // being false shows the lookup has finished, not that it is still pending.
        assertEquals(AddPlaceStep.CONFIRM to "", vm.uiState.value.step to vm.uiState.value.area)
        assertFalse(vm.uiState.value.areaLoading)
    }

    @Test
    fun aFirstAddPlaceFromThePlacesMapOffersThePermissionDialogAndAfterARefusalTheSettings() {
        val activity = startAtHome()
        Screen.click("Profile")
        Screen.click("Places")
        Screen.click("Add a place")
        // Never asked before: the rationale flag is false as after a lasting refusal, but the dialog can still be shown.
        assertTrue(Screen.texts().toString(), Screen.has("Allow location access"))
        Screen.click("Allow location")
        // Robolectric records the permission request the dialog's button made.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The refusal is handed back to the activity as the system would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1) { PackageManager.PERMISSION_DENIED })
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        // After the refusal, a second Add a place must offer the blocked message (leading to
        // settings) instead of the permission dialog.
        Screen.click("Add a place")
        assertTrue(Screen.texts().toString(), Screen.has("Location access is blocked"))
    }

    @Test
    fun aSpotWithin50mOfTheSameKindIsADuplicateAndABlankNameTakesTheKindsLabel() = runBlocking {
        val places = component().riderPlaceRepositoryProvider.get()
        val vm = PlacesViewModel(
            component().geoMathProvider.get(), PhotonApi, component().poiRepositoryProvider.get(),
            places, component().routeEngineProvider.get(),
        )
        places.addPlace(ServiceType.FUEL, "Gate Fuels", "", 28.6139, 77.2090)
        // 0.0004° of latitude is about 44 m, 0.0006° about 67 m.
        assertEquals("Gate Fuels", vm.findDuplicate(ServiceType.FUEL, 28.6143, 77.2090)?.name)
        assertNull(vm.findDuplicate(ServiceType.FUEL, 28.6145, 77.2090))
        assertNull(vm.findDuplicate(ServiceType.FOOD, 28.6139, 77.2090))
        vm.onName("   ")
        // The name holds only spaces, so it counts as blank and the place is saved under the
        // kind's label, "Mechanic".
        vm.saveRiderPlace(ServiceType.MECHANIC) {}
        assertTrue(places.observePlaces().first().any { it.name == "Mechanic" && it.category == ServiceType.MECHANIC })
    }
}
