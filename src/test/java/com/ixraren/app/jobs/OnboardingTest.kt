/*
 * Walks the onboarding graph through MainActivity, either from Welcome for a new phone account or
 * from the start router, which resumes at the bike step when an identity exists without a bike.
 * Text is entered by invoking the SetText semantics action on the nth editable node on screen,
 * because labels sit beside the fields rather than on them. Each step is checked by its on-screen
 * text, and the stored preferences, bike and contacts are then read back from their repositories.
 * Because the auth session persists for the whole process, every test starts signed out.
 */
package com.ixraren.app.jobs

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ride.RideMode
import app.ride.RideTaste
import app.ride.RiderIdentity
import com.google.firebase.auth.FirebaseAuth
import com.ixraren.app.MainActivity
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.ixraren.app.testing.component

/** O1–O6: graph_onboarding, from Welcome or from the start router (identity without bike). */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * On failure, the message names the missing text and lists what is on screen.
     */
    private fun shows(text: String) = assertTrue("\"$text\" not in ${Screen.texts()}", Screen.has(text))

    /** Types into the [i]th text field on screen (from the end when negative); labels sit beside the fields. */
    private fun field(i: Int, value: String) {
        // Only nodes that accept SetText count, so index 0 is the first editable field on screen
        // and -1 the last.
        val fields = Screen.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[if (i < 0) fields.size + i else i].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        Screen.settle()
    }

    /** A rider with a name but no bike: the start router resumes setup at the bike screen. */
    private fun startAtBikeSetup(): Activity {
        runBlocking {
            component().riderIdentityRepositoryProvider.get()
                .saveRiderIdentity(RiderIdentity(uid = "u1", phone = "+919876543210", name = "Ray"))
        }
        // Built after the identity is saved, so the router sees a rider without a bike.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        shows("Set up your bike")
        return activity
    }

    /**
     * Fills tank and mileage by hand, then continues to the contacts step.
     */
    private fun typedBike() {
        field(0, "12")
        field(1, "25")
        Screen.click("Continue")
        shows("Emergency contacts")
    }

    private fun contacts() = runBlocking { component().trustedContactsProvider.get().observeContacts().first() }

    @Test
    fun o1_welcomeOffersAccountCreationAndSignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        Screen.click("Sign in")
        shows("Welcome back")
        Screen.click("Back")
        Screen.click("Get started")
        shows("Create your account")
    }

    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut() // the stand-in's session lives for the process

    /** A new rider from Welcome: Get started, account by [phone] and name, up to the riding style. */
    private fun newRiderToRidingStyle(phone: String = "9876543210"): ActivityController<MainActivity> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        Screen.click("Get started")
        Screen.click("Phone number")
        field(0, phone)
        Screen.click("Send code")
        // The code is read from the auth instance under the number with +91 in front. The !! fails
        // if none was sent.
        field(0, FirebaseAuth.getInstance().getLastSmsCode("+91$phone")!!)
        Screen.click("Verify")
        Screen.click("Skip for now")
        field(0, "Ray")
        Screen.click("Continue")
        shows("Tell us how you ride")
        return activity
    }

    @Test
    fun o2_aNewRiderChoosesARidingStyleAfterCreatingTheAccount() {
        newRiderToRidingStyle()
        // The group style is stored as RideMode.Group. Expand reveals the tastes, and picking one
        // shows the count.
        Screen.click("In Groups")
        Screen.click("Expand")
        Screen.click("Touring")
        shows("1 selected")
        Screen.click("Continue")
        shows("Set up your bike")
        val stored = runBlocking { component().ridingPreferencesRepositoryProvider.get().observePreferences().first() }
        assertEquals(RideMode.Group, stored.style)
        assertEquals(setOf(RideTaste.Touring), stored.tastes)
    }

    @Test
    fun o3_aBikePickedFromTheCatalogueFillsTheTankAndIsSaved() {
        startAtBikeSetup()
        Screen.click("Choose your bike")
        // The catalogue search is the last editable field on screen.
        field(-1, "Himalayan 450")
        Screen.click("17 L")
        shows("Royal Enfield Himalayan 450")
        // The value right after the TANK SIZE label is the tank filled in from the catalogue.
        assertEquals("17", Screen.texts()[Screen.texts().indexOf("TANK SIZE") + 1])
        // Field 1 is the mileage field, and typing into it updates the shown range.
        field(1, "30")
        shows("459 km") // 17 L x 30 km/L, less the 10% reserve
        Screen.click("Continue")
        shows("Emergency contacts")
        val bike = runBlocking { component().bikeProfileRepositoryProvider.get().observeBikeProfile().first() }!!
        assertEquals(listOf("Royal Enfield", "Himalayan 450"), listOf(bike.brand, bike.model))
        assertEquals(17.0, bike.tankLitres, 0.0)
        assertEquals(30.0, bike.mileageKmPerL, 0.0)
    }

    @Test
    fun o4_twoContactsAreAddedAndARepeatedNumberIsRefused() {
        startAtBikeSetup()
        typedBike()
        field(0, "Asha"); field(1, "+91 98765 00001")
        Screen.click("Add contact")
        field(0, "Bala"); field(1, "9876500002")
        Screen.click("Add contact")
        // The same digits in another format must still count as a duplicate.
        field(0, "Chet"); field(1, "0 98765-00002") // Bala's number in another form
        Screen.click("Add contact")
        shows("This number is already one of your contacts.")
        assertEquals(listOf("Asha", "Bala"), contacts().map { it.name })
        Screen.click("Continue")
        shows("Allow location access")
    }

    /**
     * A number shorter than ten digits is refused. At three contacts the add form is gone, and
     * removing one brings it back.
     */
    @Test
    fun o4_aShortNumberIsRefusedAndTheFormClosesAtThree() {
        startAtBikeSetup()
        typedBike()
        field(0, "Dev"); field(1, "98765")
        Screen.click("Add contact")
        shows("at least 10 digits")
        for (n in 1..3) {
            field(0, "Rider $n"); field(1, "987650000$n")
            Screen.click("Add contact")
        }
        assertEquals(3, contacts().size)
        assertTrue(Screen.texts().toString(), !Screen.has("Add contact"))
        Screen.click("Remove")
        shows("Add contact")
        assertEquals(2, contacts().size)
    }

    @Test
    fun o5_locationAllowedInThePermissionDialogLeadsToYoureSet() {
        val activity = startAtBikeSetup()
        typedBike()
        Screen.click("Skip for now")
        Screen.click("Allow location")
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        // Granted in the shadow application first, so later permission checks agree with the
        // result delivered next.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Screen.settle()
        shows("You're all set")
    }

    @Test
    fun o5_aRefusedPermissionPointsToSettingsAndNotNowSkips() {
        val activity = startAtBikeSetup()
        typedBike()
        Screen.click("Skip for now")
        Screen.click("Allow location")
        val request = shadowOf(activity).lastRequestedPermission
        // A denial is delivered for every permission in the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Screen.settle()
        shows("Location access is blocked")
        shows("Open settings")
        Screen.click("Not now")
        shows("You're all set")
    }

    @Test
    fun o6_youreSetLeadsHomeAndARestartStaysHome() {
        // A new rider from Welcome: Welcome and the riding style sit below a second onboarding graph.
        val first = newRiderToRidingStyle("9876543211")
        // Continues from the riding style with nothing chosen, then skips the contacts, location
        // and last prompt.
        Screen.click("Continue")
        typedBike()
        Screen.click("Skip for now")
        Screen.click("Not now")
        Screen.click("Maybe later")
        shows("Hi, Ray")
        shows("Profile")
        // The onboarding steps were all popped: back from Home leaves the app.
        first.get().onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        assertTrue(Screen.texts().toString(), first.get().isFinishing)
        // Destroys the first activity. A fresh one must open at Home from the stored data, not
        // resume onboarding.
        first.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        shows("Hi, Ray")
        assertTrue(Screen.texts().toString(), !Screen.has("Set up your bike"))
    }
}
