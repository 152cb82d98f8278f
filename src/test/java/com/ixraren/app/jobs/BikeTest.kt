/*
 * Checks the garage, the edit-bike screen and the fuel planner through MainActivity's screens, and
 * reads back the bike stored in the repository after each change. The start helper seeds a rider,
 * a bike with a chosen fuel level and any number of completed rides before it builds the activity,
 * so the app opens at Home. Picture picking is answered by taking the GET_CONTENT request the app
 * started and returning a result to it. Some checks wait on the bike's flow, because the planner
 * shows the default bike until the stored one arrives.
 */
package com.ixraren.app.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.ride.BikeProfile
import app.ride.CompletedRide
import app.ride.RiderIdentity
import app.ui.FuelState
import app.ui.fuel.FuelPlannerViewModel
import com.ixraren.app.MainActivity
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.util.Locale
import com.ixraren.app.testing.component

/** B1 garage, B2 edit bike, B3 fuel planner, from MainActivity with a rider and a bike stored. */
@RunWith(RobolectricTestRunner::class)
class BikeTest {

    /**
     * Taken from the component on each access.
     */
    private val bikes get() = component().bikeProfileRepositoryProvider.get()

    /**
     * Blocks for the first stored bike. The !! fails the test if no bike is stored.
     */
    private fun stored(): BikeProfile = runBlocking { bikes.observeBikeProfile().first()!! }

    private fun screenText() = Screen.texts().toString()

    /** Stores a rider and a 13.5 L, 28 km/L bike, then starts the app at Home. */
    private fun start(fuelFraction: Double = 0.5, rides: Int = 0): Activity {
        // Seeded before the activity is built, so the start router finds both rider and bike.
        runBlocking {
            component().riderIdentityRepositoryProvider.get()
                .saveRiderIdentity(RiderIdentity(uid = "u1", phone = "+15550001111", name = "Ray"))
            bikes.saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0, fuelFraction = fuelFraction))
            // Ride i starts i × 10,000,000 ms after the epoch and lasts one hour, and covers 60 +
            // i km. Two rides therefore add up to 60 + 61 = 121 km.
            repeat(rides) { i ->
                component().completedRideRepositoryProvider.get().insertRideIfNew(
                    CompletedRide(tripId = null, title = "Ride $i", destinationName = "Top", startedAtMillis = i * 10_000_000L,
                        completedAtMillis = i * 10_000_000L + 3_600_000L, riddenKm = 60 + i))
            }
        }
        Screen.stopInfiniteAnimations()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        return activity
    }

    private fun openGarage() {
        Screen.click("Profile")
        Screen.click("Garage")
    }

    /** The Home bike card opens the edit-bike screen. */
    private fun openEditBike() = Screen.click("Scrambler")

    /**
     * Answers the app's pending GET_CONTENT request: RESULT_OK with the URI as data, or
     * RESULT_CANCELED with no data when uri is null.
     */
    private fun picturePicked(activity: Activity, uri: Uri?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, if (uri != null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            uri?.let { Intent().setData(it) })
        Screen.settle()
    }

    /**
     * Writes a real 40×30 PNG into the cache directory, so the app has a decodable image behind
     * the file URI.
     */
    private fun pictureFile(): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "bike.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun garageShowsTheBikeItsRangeAndRidesAndSetsAndRemovesItsPhoto() {
        val activity = start(rides = 2)
        openGarage()
        // 13.5 L half full, 10 % reserve, 28 km/L: 170 km now, 340 km on a full tank; 60 + 61 km ridden.
        for (shown in listOf("Scrambler", "170 km", "340 km", "28 km/l", "Rides with us", "121 km")) {
            assertTrue("$shown: ${screenText()}", Screen.has(shown))
        }
        Screen.click("Add photo")
        picturePicked(activity, pictureFile())
        // The profile points at a file that exists, separate from the picked one.
        val path = stored().photoPath
        assertNotNull(path)
        assertTrue(File(path!!).exists())
        Screen.click("Photo options")
        Screen.click("Remove photo")
        assertNull(stored().photoPath)
        // Removing the photo also deletes the stored file.
        assertFalse(File(path).exists())
        assertTrue(screenText(), Screen.has("Add photo"))
    }

    @Test
    fun editBikeSavesModelTankMileageAndReserve() {
        start()
        openEditBike()
        // Tapping the model opens the picker, and a catalogue entry sets both brand and model.
        Screen.click("Scrambler")
        Screen.click("Royal Enfield Classic 350")
        Screen.click("Tank capacity")
        // In these editors the confirm control is labelled Edit, as the enabled checks in the tank
        // test below also show.
        Screen.typeInField(0, "15")
        Screen.click("Edit")
        Screen.click("Mileage")
        Screen.typeInField(0, "32.5")
        Screen.click("Edit")
        // Opens the reserve choice at its current 10% and picks 15%.
        Screen.click("10%")
        Screen.click("15%")
        Screen.click("Save")
        val bike = stored()
        assertEquals("Classic 350" to "Royal Enfield", bike.model to bike.brand)
        assertEquals(15.0, bike.tankLitres, 0.0)
        assertEquals(32.5, bike.mileageKmPerL, 0.0)
        assertEquals(0.15, bike.reserveFraction, 1e-9)
        assertTrue(screenText(), Screen.has("15 L") && Screen.has("32.5 km/L") && Screen.has("15%"))
        // A typed model stands alone: the catalogue brand goes with the catalogue model.
        Screen.click("Royal Enfield Classic 350")
        Screen.typeInField(0, "Tenere 700")
        Screen.click("Save")
        assertEquals("Tenere 700" to null, stored().let { it.model to it.brand })
        assertTrue(screenText(), Screen.texts().contains("Tenere 700") && !Screen.has("Royal Enfield"))
    }

    @Test
    fun fuelPlannerShowsLevelAndRangeAndDraggingTheGaugeKeepsTheLevel() {
        start()
        openEditBike()
        // The planner fills in asynchronously. Here 13.5 L × 0.5 = 6.75 L, shown as 6.8, and 6.75
        // × 0.9 × 28 ≈ 170 km.
        settleUntil("6.8 L left")
        assertTrue(screenText(), Screen.has("6.8 L left") && Screen.has("about 170 km"))
        // Dragging the gauge to the top stores a full tank and the day it was set.
        Screen.drag("about 170 km", 0.5f, 1.0f)
        assertEquals(1.0, stored().fuelFraction, 0.0)
        assertNotNull(stored().fuelSetEpochDay)
        // Back lands on Profile; the garage's Edit bike opens the same screen again.
        Screen.click("Back")
        Screen.click("Garage")
        Screen.click("Edit bike")
        // A full tank gives 13.5 × 0.9 × 28 ≈ 340 km.
        settleUntil("13.5 L left")
        assertTrue(screenText(), Screen.has("13.5 L left") && Screen.has("about 340 km"))
    }

    /** The stored bike reaches the planner through Room's flow; until then it shows the default bike. */
    private fun settleUntil(text: String) = repeat(20) { if (!Screen.has(text)) Screen.settle(250) }

    /**
     * On a German locale, where the decimal separator is a comma, the seeded value must still be
     * accepted. Zero, empty, negative and non-numeric input must disable the confirm control.
     */
    @Test
    fun theTankEditorTakesItsOwnValueOnACommaLocaleAndRefusesAnEmptyOrZeroTank() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            start()
            openEditBike()
            Screen.click("Tank capacity")
            assertTrue("the seeded 13.5 L is refused", Screen.enabled("Edit"))
        } finally {
            // Restored in finally, so a failure cannot leave the default locale changed for later
            // tests.
            Locale.setDefault(locale)
        }
        for (refused in listOf("0", "", "-3", "x")) {
            Screen.typeInField(0, refused)
            assertFalse("'$refused' accepted", Screen.enabled("Edit"))
        }
        Screen.typeInField(0, "14")
        assertTrue(Screen.enabled("Edit"))
        // Typed values are not saved until the editor is confirmed.
        assertEquals(13.5, stored().tankLitres, 0.0)
    }

    @Test
    fun aLowLevelShowsItsWarningAndAnEmptyTankReadsEmpty() {
        start(fuelFraction = 0.3)
        openEditBike()
        val texts = Screen.texts()
        // At 0.3 of a tank, the word shown right after the litres text is the warning.
        assertEquals(texts.toString(), "Low", texts[texts.indexOfFirst { it.endsWith(" L left") } + 1])
        // Built directly over the repository so that the threshold cases can be checked without
        // the screen. The four levels pin healthy at 0.5, warning from 0.49 down to 0.25, and
        // critical at 0.24.
        val planner = FuelPlannerViewModel(bikes)
        val profile = BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0)
        assertEquals(
            listOf(FuelState.HEALTHY, FuelState.WARNING, FuelState.WARNING, FuelState.CRITICAL),
            listOf(0.5, 0.49, 0.25, 0.24).map { planner.buildUiState(profile.copy(fuelFraction = it)).state },
        )
        // Written through the repository. The screen picks up the new level from its flow after
        // settling.
        runBlocking { bikes.updateFuelFraction(0.0) }
        Screen.settle()
        val empty = Screen.texts()
        assertEquals(empty.toString(), "Empty", empty[empty.indexOfFirst { it.endsWith(" L left") } + 1])
    }

    /**
     * A cancelled pick and a URI that cannot be read both leave the stored path and its file as
     * they were.
     */
    @Test
    fun aCancelledOrUnreadablePictureKeepsTheBikePhoto() {
        val activity = start()
        openGarage()
        Screen.click("Add photo")
        picturePicked(activity, pictureFile())
        val path = stored().photoPath
        Screen.click("Photo options")
        Screen.click("Change photo")
        picturePicked(activity, null)
        assertEquals(path, stored().photoPath)
        Screen.click("Photo options")
        Screen.click("Change photo")
        picturePicked(activity, Uri.fromFile(File("/nonexistent/bike.png")))
        assertEquals(path, stored().photoPath)
        assertTrue(File(path!!).exists())
    }
}
