package com.ixraren.app.testing

import app.di.AppComponent
import com.ixraren.app.RidingApplication
import app.ride.BikeProfile
import app.ride.RiderIdentity
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** The app's own DI component, as RidingApplication built it for this test. */
fun component() = (RuntimeEnvironment.getApplication() as RidingApplication).generatedComponent() as AppComponent

/** Stores a signed-in rider and a bike through the app's repositories: the app then starts at Home. */
fun seedRider(phone: String = "+15550001111") = runBlocking {
    component().riderIdentityRepositoryProvider.get()
        .saveRiderIdentity(RiderIdentity(uid = "u1", phone = phone, name = "Ray"))
    component().bikeProfileRepositoryProvider.get()
        .saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
}
