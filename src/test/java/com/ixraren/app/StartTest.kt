package com.ixraren.app

import app.di.AppComponent
import app.ride.BikeProfile
import app.ride.RiderIdentity
import com.ixraren.app.testing.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** S1 and O1: the app starts through RidingApplication's DI component and MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun component() =
        (RuntimeEnvironment.getApplication() as RidingApplication).generatedComponent() as AppComponent

    @Test
    fun aNewRiderStartsAtWelcomeAndGetStartedOpensAccountCreation() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Get started"))
        Screen.click("Get started")
        assertTrue(Screen.texts().toString(), Screen.has("Phone number"))
    }

    @Test
    fun aRiderWithIdentityAndBikeStartsAtHome() {
        runBlocking {
            component().riderIdentityRepositoryProvider.get()
                .saveRiderIdentity(RiderIdentity(uid = "u1", phone = "+15550001111", name = "Ray"))
            component().bikeProfileRepositoryProvider.get()
                .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        assertTrue(Screen.texts().toString(), Screen.has("Rides") && !Screen.has("Get started"))
    }
}
