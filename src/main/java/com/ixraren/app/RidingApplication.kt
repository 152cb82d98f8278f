package com.ixraren.app

import android.app.Application
import app.location.RideResume
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.maplibre.android.MapLibre

@HiltAndroidApp
class RidingApplication : Application() {

    @Inject
    lateinit var rideResumeManager: RideResume

    override fun onCreate() {
        super.onCreate()
        MapLibre.getInstance(this)
        // Hilt injects fields in super.onCreate, so rideResumeManager is usable only after that
        // call.
        rideResumeManager.start()
    }
}
