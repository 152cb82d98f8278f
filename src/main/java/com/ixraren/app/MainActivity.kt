/*
 * Hosts the Compose UI rooted at RidingApp and carries the Hilt setup an entry-point activity
 * needs. One component manager is created lazily and shared by generatedComponent and the
 * ViewModel factory. onCreate takes the saved-state holder from that manager, and onDestroy clears
 * it.
 */
package com.ixraren.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityCallback
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    // What Hilt's generated base class adds to an @AndroidEntryPoint activity: the component
    // manager, the injected flag ActivityCallback reads, and the Hilt ViewModel factory.
    @JvmField
    var injected: Boolean = false

    /**
     * Volatile so the unlocked read in componentManager sees a manager stored by another thread,
     * while the lock makes sure only one is ever built.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        // Registered in init so the listener is in place before onCreate reports the context as
        // available.
        addOnContextAvailableListener(ActivityCallback(this))
    }

    override fun componentManager(): ActivityComponentManager {
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            // Checks again under the lock, so a thread that lost the race returns the manager the
            // winner stored.
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
            // An invalid holder has no extras yet, so it is given this activity's default
            // ViewModel creation extras.
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }

        setContent {
            RidingApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
