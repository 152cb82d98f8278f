/*
 * Application entry point. On create it injects itself from AppComponent, which is built lazily,
 * then initializes MapLibre and starts the ride-resume manager. Injection must come first because
 * start() is called on the injected field.
 */
package com.ixraren.app

import android.app.Application
import app.di.AppComponent
import app.di.Injector
import app.location.RideResume
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import org.maplibre.android.MapLibre

@HiltAndroidApp
class RidingApplication : Application(), GeneratedComponentManagerHolder {

    @Inject
    lateinit var rideResumeManager: RideResume

    // What Hilt's generated base class adds to an @HiltAndroidApp application: the singleton
    // component (AppComponent) built once, on first use, and the one-time field injection.
    private var injected = false

    private val componentManager = ApplicationComponentManager {
        // Called by the manager to build AppComponent the first time the component is requested.
        AppComponent(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private fun hiltInternalInject() {
        // The flag turns repeat calls into no-ops, so this instance is injected only once.
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectRidingApplication(this)
        }
    }

    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
        MapLibre.getInstance(this)
        rideResumeManager.start()
    }
}
