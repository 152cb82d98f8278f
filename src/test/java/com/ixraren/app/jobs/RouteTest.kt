package com.ixraren.app.jobs

import app.di.AppComponent
import app.model.ModelPolicy
import app.ride.BikeProfile
import app.ride.RiderIdentity
import com.ixraren.app.MainActivity
import com.ixraren.app.RidingApplication
import com.ixraren.app.testing.Screen
import java.io.File
import kotlinx.coroutines.runBlocking
import localhost.RoutingPack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** R1 search, R2 pick on map, R3 route preview, N2 routing over the small routing pack. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as RidingApplication
    private fun component() = app.generatedComponent() as AppComponent

    private fun seedRider() = runBlocking {
        component().riderIdentityRepositoryProvider.get()
            .saveRiderIdentity(RiderIdentity(uid = "u1", phone = "+15550001111", name = "Ray"))
        component().bikeProfileRepositoryProvider.get()
            .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
    }

    @Test
    fun fastestAndScenicDifferAndTurnsAreNamedByLandmarks() {
        RoutingPack.buildGraph(File(app.filesDir, "graph-corridor"))
        val engine = component().routeEngineProvider.get()
        assertTrue(runBlocking { engine.ensureLoaded(app) })
        val fast = engine.routeBetween(28.4595, 77.0266, 28.3013, 77.1289, ModelPolicy.FASTEST)
        val scenic = engine.routeBetween(28.4595, 77.0266, 28.3013, 77.1289, ModelPolicy.SCENIC)
        assertNotNull(fast); assertNotNull(scenic)
        // Round by the highway is longer but quicker; the straight lane is shorter but slower.
        assertTrue(fast!!.distanceKm > scenic!!.distanceKm + 10)
        assertTrue(fast.timeMinutes < scenic.timeMinutes)
        val onto = fast.turnSteps.first { it.roadName == "Damdama Road" }
        assertEquals("Sohna Bus Stand", onto.landmark?.name)
        assertTrue(engine.isNearRoad(28.4595, 76.8926) == true)
        assertTrue(engine.isNearRoad(30.0869, 78.2676) == false)
    }
}
