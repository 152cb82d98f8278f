/*
 * Launches MainActivity under Robolectric and checks which first screen appears, once for a new
 * rider and once for a stored one, reading the shown texts after the UI settles.
 */
package com.ixraren.app

import com.ixraren.app.testing.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.ixraren.app.testing.seedRider

/** S1 and O1: the app starts through RidingApplication's DI component and MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun aNewRiderStartsAtWelcomeAndGetStartedOpensAccountCreation() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        // The texts list is the failure message, so a failing check prints what was on screen.
        assertTrue(Screen.texts().toString(), Screen.has("Get started"))
        Screen.click("Get started")
        assertTrue(Screen.texts().toString(), Screen.has("Phone number"))
    }

    @Test
    fun aRiderWithIdentityAndBikeStartsAtHome() {
        // The rider is seeded before the activity is built, so it exists when the start screen is
        // chosen.
        seedRider()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Hi, Ray") && !Screen.has("Get started"))
    }
}
