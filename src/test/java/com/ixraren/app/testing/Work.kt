package com.ixraren.app.testing

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment

/**
 * WorkManager as androidx.startup gives it to the app on a device. Robolectric starts no manifest
 * providers, and WorkManager keeps its instance in a static that outlives each test's application,
 * so each test gets a fresh one over its own application.
 */
object Work {
    fun start() {
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(RuntimeEnvironment.getApplication(), config, WorkManagerTaskExecutor(config.taskExecutor))
        )
    }
}
