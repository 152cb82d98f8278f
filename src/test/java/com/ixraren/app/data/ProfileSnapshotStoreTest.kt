/*
 * Checks that the saved profile snapshot is served only for the uid that saved it, and for nobody
 * once it is cleared.
 */
package com.ixraren.app.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.ride.RiderIdentity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs with a plain Application rather than the app's own, giving the store a real context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSnapshotStoreTest {
    @Test
    fun snapshotServesOnlyTheRiderWhoSavedIt() {
        val store = ProfileSnapshotStore(RuntimeEnvironment.getApplication())
        store.saveIdentity(RiderIdentity(uid = "u1", name = "Asha", phone = "+15550001111", email = null, photoPath = null, dateOfBirth = "1990-01-02"))
        assertEquals("Asha", store.loadIdentity("u1")?.name)
        assertNull(store.loadIdentity("u2"))
        // clear removes the snapshot for its own rider too.
        store.clear()
        assertNull(store.loadIdentity("u1"))
    }
}
