/*
 * Robolectric tests of the app shell. They check that the bottom tab bar switches screens and
 * marks the right tab selected, that the centre item becomes Live Ride during a navigation
 * session, and that opening links land on the right screen. Each test seeds state through the
 * component's repositories or Firebase, then launches MainActivity, optionally with a VIEW intent,
 * and reads the screen through Screen. selectedTabs reads the content descriptions of the nodes
 * Compose marks as selected, which is how the tab bar's state is checked.
 */
package com.ixraren.app.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ride.TripDay
import com.ixraren.app.data.TripRepository
import java.time.LocalDate
import app.location.RideStart
import app.model.FixModel
import app.model.ModelPolicy
import app.ride.RiderIdentity
import app.ride.SharedRideDraft
import com.google.firebase.auth.FirebaseAuth
import com.ixraren.app.MainActivity
import com.ixraren.app.testing.Screen
import com.ixraren.app.testing.Work
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.ixraren.app.testing.component
import com.ixraren.app.testing.seedRider

/** S2 (tab bar and centre item) and S3 (ride links and email sign-in links). */
@RunWith(RobolectricTestRunner::class)
class ShellTest {

    /**
     * The failure message lists every text on screen, so a missing label can be diagnosed from the
     * test output alone.
     */
    private fun shows(text: String) = assertTrue("\"$text\" not in ${Screen.texts()}", Screen.has(text))

    /** The tabs marked selected in the bottom bar. */
    private fun selectedTabs() = Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun s2_tabsSwitchScreensAndCreateOpensSearch() {
        Work.start() // ride details read WorkManager's work
        seedRider("+919876543210")
        runBlocking {
            // A trip dated tomorrow gives the Rides tab an entry with a View button.
            component().tripRepositoryProvider.get().createTrip(TripRepository.PlanDraft("Fort run", LocalDate.now().plusDays(1),
                "Scrambler", TripDay(0, 0, "Delhi", 28.61, 77.21, "Neemrana", 27.99, 76.38, 122.0, 150)), 1L)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        shows("Hi, Ray")
        // Exactly one tab, Home, is selected on a start at Home.
        assertEquals(listOf("Home"), selectedTabs())
        Screen.click("Rides")
        shows("My rides")
        // Ride details sit outside the tab graphs; the bar keeps the tab they were opened from.
        Screen.click("View")
        shows("Will this ride work offline?")
        assertEquals(listOf("Rides"), selectedTabs())
        Screen.click("Profile")
        shows("Ready to ride")
        Screen.click("Home")
        shows("Hi, Ray")
        Screen.click("Create")
        shows("Where are you riding?")
        // Once Create has opened the search screen, the tab bar is gone, so no Profile tab is
        // left.
        assertTrue(Screen.texts().toString(), !Screen.has("Profile"))
    }

    @Test
    fun s2_afterOnboardingTheTabsKeepHomeAtTheBottom() {
        // Identity without a bike: the app starts on graph_onboarding (bike setup), which You're set pops.
        runBlocking { component().riderIdentityRepositoryProvider.get().saveRiderIdentity(RiderIdentity(uid = "u1", phone = "+919876543210", name = "Ray")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        Screen.typeInField(0, "12"); Screen.typeInField(1, "25")
        // This walks through the onboarding steps, then visits each tab so that any stacking of
        // tab screens would show up on the Back press.
        for (step in listOf("Continue", "Skip for now", "Not now", "Maybe later", "Rides", "Profile", "Home")) Screen.click(step)
        shows("Hi, Ray")
        // Back from Home leaves the app, as on a start at Home: the tabs were not stacked.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        // isFinishing proves that Back from Home left the app instead of returning to an earlier
        // tab.
        assertTrue(Screen.texts().toString(), activity.isFinishing)
    }

    @Test
    fun s2_aLiveRideTurnsTheCentreItemIntoLiveRide() {
        seedRider("+919876543210")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        shows("Create")
        val route = FixModel(listOf(28.61 to 77.21, 28.0 to 76.5), 120.0, 150, 0, emptyList())
        // Starting a navigation session from outside the UI is enough to turn the centre item from
        // Create into Live Ride after a settle.
        component().navigationSessionProvider.get()
            .start(RideStart(route, "Neemrana", 28.0, 76.5, ModelPolicy.FASTEST, 300, null))
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Live Ride") && !Screen.has("Create"))
        Screen.click("Live Ride")
        shows("Neemrana")
        shows("Pause")
    }

    @Test
    fun s3_aRideLinkOpensTheJoinScreen() {
        seedRider("+919876543210")
        val id = runBlocking {
            component().shareRepositoryProvider.get().createRide(
                SharedRideDraft("Sunrise run", SharedRideDraft.Waypoint("Delhi", 28.61, 77.21),
                    SharedRideDraft.Waypoint("Neemrana", 27.99, 76.38), null, 120, 150, emptyList()),
                RiderIdentity(uid = "owner1", phone = "+919800000001", name = "Asha"),
            )
        }
        // A share link ending in the created ride's id opens the join screen for that ride.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/r/$id"))
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        Screen.settle()
        shows("Sunrise run")
        shows("Join ride")
    }

    @Test
    fun s3_aSignInLinkWithNoPendingAddressLeavesTheStartScreen() {
        // The test starts signed out, so no sign-in address is pending.
        FirebaseAuth.getInstance().signOut()
        val link = "https://signin-link.example/app/auth?mode=signIn&oobCode=unknown&lang=en"
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        Screen.settle()
        shows("Get started")
        // An unknown code must not sign anyone in. The app stays on the start screen with no
        // current user.
        assertTrue(FirebaseAuth.getInstance().currentUser == null)
    }
}
