/*
 * Drives each account job through MainActivity's real screens under Robolectric and then checks
 * the results in the app's repositories and in FirebaseAuth. Most tests sign in the way a rider
 * does: they read the SMS code or email link that the app last sent through the auth instance and
 * feed it back into the screens. A sign-in link is delivered by restarting the activity with it.
 * The start helper tears down the previous activity before building the next one, so only one
 * controller is live at a time. Rider, bike and share data can also be seeded through component()
 * before start, so that the app opens past Welcome.
 */
package com.ixraren.app.jobs

import android.content.Intent
import android.net.Uri
import app.ride.BikeProfile
import app.ride.RideVisibility
import app.ride.RiderIdentity
import app.ride.SharedRideDraft
import app.ride.TripDay
import com.google.firebase.auth.FirebaseAuth
import com.ixraren.app.MainActivity
import com.ixraren.app.data.TripRepository
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.ixraren.app.testing.component

/** Account jobs A1-A7, each from MainActivity through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Looked up on each use. The tests read back the codes and links that the app sent through
     * this same instance, and they check its current user.
     */
    private val auth get() = FirebaseAuth.getInstance()

    /**
     * Blocks for the first value of the identity flow. It is null once sign-out or account
     * deletion has cleared the stored rider.
     */
    private fun identity() = runBlocking { component().riderIdentityRepositoryProvider.get().observeRiderIdentity().first() }

    /**
     * On failure, the message lists every text on screen, which shows where the flow stopped.
     */
    private fun check(cond: Boolean) = assertTrue(Screen.texts().toString(), cond)

    /**
     * A stored bike, together with a stored identity, lets the app open at Home instead of
     * resuming setup at the bike step.
     */
    private fun seedBike() = runBlocking {
        component().bikeProfileRepositoryProvider.get()
            .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
    }

    /**
     * The controller of the running activity, kept so the next start can shut it down.
     */
    private var shown: ActivityController<MainActivity>? = null

    /** Starts MainActivity (opened from [link] when given), closing the one started before. */
    private fun start(link: String? = null): MainActivity {
        // Takes the earlier activity through pause, stop and destroy, so only the newly built
        // instance stays resumed.
        shown?.pause()?.stop()?.destroy()
        // With a link, the activity is launched by an ACTION_VIEW intent carrying that URI, as
        // when a link is opened from outside. Without one, the default launch intent is used, and
        // setup() runs it through create, start and resume.
        shown = Robolectric.buildActivity(MainActivity::class.java, link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).setup()
        Screen.settle()
        return shown!!.get()
    }

    /** On the method step: phone, number, the code the stand-in sent. */
    private fun enterPhoneAndCode(digits: String) {
        Screen.click("Phone number")
        Screen.typeAfter("Mobile number", digits)
        Screen.click("Send code")
        // The code is looked up under the typed digits with +91 in front, the form in which the
        // app sends the number.
        Screen.typeAfter("Verification code", auth.getLastSmsCode("+91$digits"))
        Screen.click("Verify")
    }

    /**
     * A public ride between two fixed waypoints. Only the title varies between calls.
     */
    private fun draft(title: String) = SharedRideDraft(title, SharedRideDraft.Waypoint("A", 1.0, 2.0),
        SharedRideDraft.Waypoint("B", 3.0, 4.0), null, 100, 120, emptyList(), visibility = RideVisibility.PUBLIC)

    private fun openPrivacy() {
        Screen.click("Profile")
        Screen.click("Something to add")
        Screen.click("Privacy & account")
    }

    // The stand-in's session lives for the process; each test starts signed out.
    @Before
    fun signedOut() = auth.signOut()

    /**
     * A wrong code must leave the rider on the code step with an error. The right one then leads
     * through the backup prompt and the name step to a stored identity.
     */
    @Test
    fun a1_createAnAccountByPhoneCode() {
        start()
        Screen.click("Get started")
        Screen.click("Phone number")
        Screen.typeAfter("Mobile number", "9876500001")
        Screen.click("Send code")
        val code = auth.getLastSmsCode("+919876500001")
        check(Screen.has("Enter the code"))
        // Whichever of the two fixed strings differs from the sent code is typed, so this entry is
        // sure to be wrong.
        Screen.typeAfter("Verification code", if (code == "000000") "111111" else "000000")
        Screen.click("Verify")
        check(Screen.has("That code isn't right"))
        Screen.typeAfter("Verification code", code)
        Screen.click("Verify")
        check(Screen.has("Add a backup contact"))
        Screen.click("Skip for now")
        Screen.typeAfter("Your name", "Asha")
        Screen.click("Continue")
        // Data-class equality means the stored rider has the auth uid, the full number and the
        // typed name, and every other field is at its default.
        assertEquals(RiderIdentity(uid = auth.currentUser!!.uid, phone = "+919876500001", name = "Asha"), identity())
        check(Screen.has("Tell us how you ride"))
    }

    /**
     * The send step shows the inbox notice. Opening the emailed link in a fresh activity completes
     * sign-in and continues to the backup prompt.
     */
    @Test
    fun a2_anEmailedLinkCompletesSignIn() {
        start()
        Screen.click("Get started")
        Screen.click("Email")
        Screen.typeAfter("Email address", "mira@example.com")
        Screen.click("Send link")
        check(Screen.has("Check your inbox"))
        val link = auth.getLastEmailLink("mira@example.com")
        // The link is delivered as the launch intent of a new activity. It works here because the
        // address was kept when the link was sent (compare the last-but-one test).
        start(link)
        check(Screen.has("Add a backup contact"))
        assertEquals("mira@example.com", auth.currentUser?.email)
        Screen.click("Skip for now")
        Screen.typeAfter("Your name", "Mira")
        Screen.click("Continue")
        assertEquals("mira@example.com", identity()?.email)
    }

    /**
     * The ride is created by another owner before the app starts. Opening its share link while
     * signed out offers sign-in inside the invite.
     */
    @Test
    fun a3_quickPhoneSignInFromARideInvite() {
        val rideId = runBlocking {
            component().shareRepositoryProvider.get().createRide(
                draft("Lake run"),
                RiderIdentity(uid = "owner", phone = "+919800000000", name = "Ravi"),
            )
        }
        // The path carries the id returned by createRide.
        start("https://share.example/r/$rideId")
        Screen.click("Sign in to join")
        Screen.typeAfter("Phone number", "9876500003")
        Screen.click("Send code")
        val code = auth.getLastSmsCode("+919876500003")
        // The sixth digit checks the code.
        Screen.typeAfter("Verification code", if (code == "000000") "111111" else "000000")
        check(Screen.has("That code isn't right"))
        // No Verify tap follows. In this flow the right code leads straight to the name field,
        // with no backup prompt.
        Screen.typeAfter("Verification code", code)
        Screen.typeAfter("Your name", "Sam")
        Screen.click("Continue")
        assertEquals(RiderIdentity(uid = auth.currentUser!!.uid, phone = "+919876500003", name = "Sam"), identity())
        // After the name, the rider lands on the invited ride.
        check(Screen.has("Lake run"))
    }

    /**
     * A phone account adds an email from Rider details, and the email link attaches it to the same
     * auth user instead of creating another.
     */
    @Test
    fun a4_anEmailIsLinkedFromRiderDetails() {
        seedBike()
        start()
        Screen.click("Sign in")
        enterPhoneAndCode("9876500004")
        Screen.click("Skip for now")
        Screen.typeAfter("Your name", "Kiran")
        Screen.click("Continue")
        // Restarted so the app opens at Home with the identity and bike now stored.
        start()
        Screen.click("Profile")
        Screen.click("Rider details")
        Screen.click("Edit")
        Screen.click("Add your email")
        check(Screen.has("Add a backup contact"))
        Screen.typeAfter("Email address", "kiran@example.com")
        Screen.click("Send link")
        check(Screen.has("Check your inbox"))
        start(auth.getLastEmailLink("kiran@example.com"))
        assertEquals("kiran@example.com", auth.currentUser?.email)
        assertEquals("+919876500004", auth.currentUser?.phoneNumber) // linked to the same account
        // The stored identity gains the email and keeps the phone.
        assertEquals("kiran@example.com", identity()?.email)
        assertEquals("+919876500004", identity()?.phone)
    }

    /**
     * The identity is written directly with no auth session, and the stored bike makes the app
     * open at Home.
     */
    @Test
    fun a4_leavingTheBackupPromptFromRiderDetailsEndsAtHomeAndBackLeaves() {
        runBlocking { component().riderIdentityRepositoryProvider.get().saveRiderIdentity(RiderIdentity(uid = "u4", phone = "+919876500014", name = "Kiran")) }
        seedBike()
        val activity = start()
        Screen.click("Profile")
        Screen.click("Rider details")
        Screen.click("Edit")
        Screen.click("Add your email")
        Screen.click("Skip for now")
        check(Screen.has("Hi, Kiran"))
        // The finished prompt is off the back stack: back from Home leaves the app, not back into it.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        check(activity.isFinishing)
    }

    /**
     * Sign-out clears both the stored identity and the auth user. Signing in again with the same
     * number brings the name back without the name step.
     */
    @Test
    fun a5_signOutArchivesTheIdentityAndSignInRestoresIt() {
        seedBike()
        start()
        Screen.click("Sign in")
        enterPhoneAndCode("9876500005")
        Screen.click("Skip for now")
        Screen.typeAfter("Your name", "Dev")
        Screen.click("Continue")
        // A fresh start opens at Home, from where the privacy screen is reached.
        start()
        openPrivacy()
        check(Screen.has("Signed in as Dev"))
        Screen.click("Sign out")
        check(Screen.has("Get started"))
        assertNull(identity())
        assertNull(auth.currentUser)
        Screen.click("Sign in")
        // No backup prompt or name step follows, because the earlier name is restored.
        enterPhoneAndCode("9876500005")
        assertEquals("Dev", identity()?.name)
        check(Screen.has("Hi, Dev"))
    }

    /**
     * The rider owns one shared ride and has joined another. Each ride is attached to a local trip
     * before the account is deleted.
     */
    @Test
    fun a6_deleteAccountRemovesSharedRidesThenLocalData() {
        val me = RiderIdentity(uid = "u6", phone = "+919876500006", name = "Neel")
        val other = RiderIdentity(uid = "u7", phone = "+919876500007", name = "Tara")
        val shares = component().shareRepositoryProvider.get()
        val (mine, theirs) = runBlocking {
            component().riderIdentityRepositoryProvider.get().saveRiderIdentity(me)
            val mine = shares.createRide(draft("Fort"), me)
            val theirs = shares.createRide(draft("Fort"), other)
            // Makes the rider a member of the other owner's ride.
            shares.addRider(theirs, me)
            val trips = component().tripRepositoryProvider.get()
            val day = TripDay(0, 0, "A", 1.0, 2.0, "B", 3.0, 4.0, 100.0, 120)
            // Each ride id is attached to its own local trip, so trip data points at both rides.
            for (id in listOf(mine, theirs)) {
                val trip = trips.createTrip(TripRepository.PlanDraft("Fort", null, "Scrambler", day), 1L)
                trips.updateSharedRideId(trip, id)
            }
            mine to theirs
        }
        seedBike()
        start()
        openPrivacy()
        Screen.click("Delete account")
        check(Screen.has("Delete your account?"))
        Screen.click("Delete everything")
        check(Screen.has("Get started"))
        runBlocking {
            assertNull(shares.getRide(mine))
            // The joined ride survives with only its owner left on it.
            assertEquals(listOf("Tara"), shares.listRiders(theirs).map { it.name })
            assertNull(component().bikeProfileRepositoryProvider.get().observeBikeProfile().first())
            // No local trip keeps a shared ride id after deletion.
            assertEquals(emptyList<String>(), component().tripRepositoryProvider.get().getAllSharedRideIds())
        }
        assertNull(identity())
    }

    /**
     * Export starts a chooser wrapping a JSON share intent. Its stream is read back to check that
     * the rider and bike are both in it.
     */
    @Test
    fun a7_exportSharesTheStoredDataAsJson() {
        runBlocking {
            component().riderIdentityRepositoryProvider.get().saveRiderIdentity(RiderIdentity(uid = "u8", phone = "+919876500008", name = "Isha"))
        }
        seedBike()
        val activity = start()
        openPrivacy()
        Screen.click("Export")
        // Robolectric records started intents instead of launching them, so the chooser can be
        // inspected here.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/json", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The content is read through the content resolver, as a receiving app would read it.
        val json = activity.contentResolver.openInputStream(uri)!!.reader().readText()
        assertTrue(json, json.contains("Isha") && json.contains("Scrambler"))
    }

    /**
     * A link whose address is no longer pending leaves the rider signed out on Welcome.
     */
    @Test
    fun aLinkOpenedWithoutItsPendingAddressDoesNotSignIn() {
        start()
        Screen.click("Get started")
        Screen.click("Email")
        Screen.typeAfter("Email address", "noor@example.com")
        Screen.click("Send link")
        // Opened on a phone that did not ask for it: no address is waiting for the link.
        component().pendingSignInStoreProvider.get().preferences.edit().clear().commit()
        start(auth.getLastEmailLink("noor@example.com"))
        check(Screen.has("Get started"))
        assertNull(auth.currentUser)
    }

    /**
     * A number that already belongs to one account cannot be added to a second account made by
     * email.
     */
    @Test
    fun aSecondNumberOwnedByAnotherAccountIsRefused() {
        start()
        Screen.click("Get started")
        enterPhoneAndCode("9876500010")
        // Signs out so the email link below creates a separate account.
        auth.signOut()
        start()
        Screen.click("Get started")
        Screen.click("Email")
        Screen.typeAfter("Email address", "zoya@example.com")
        Screen.click("Send link")
        start(auth.getLastEmailLink("zoya@example.com"))
        // After the email link, the app asks for a mobile number.
        Screen.typeAfter("Mobile number", "9876500010")
        Screen.click("Send code")
        Screen.typeAfter("Verification code", auth.getLastSmsCode("+919876500010"))
        Screen.click("Verify")
        check(Screen.has("already belongs to another account"))
        // The email account stays without a phone number.
        assertNull(auth.currentUser?.phoneNumber)
    }
}
