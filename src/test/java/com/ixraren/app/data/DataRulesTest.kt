/*
 * Each test builds repositories on a Room database opened with every migration, or on a Firestore
 * instance, and checks one rule through their public calls. The rules covered are the contact cap
 * and number matching, trip states, stop order, bike and identity storage, duplicate rides, and an
 * upgrade from version 1. JUnit makes a new instance per test, so each test opens its own database
 * handle and the @After hook closes it.
 */
package com.ixraren.app.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.ride.BikeProfile
import app.ride.CompletedRide
import app.ride.RideVisibility
import app.ride.SharedRideDraft
import app.ride.RiderIdentity
import app.ride.TripDay
import app.ride.TripStatus
import app.ride.TripStop
import com.google.firebase.firestore.FirebaseFirestore
import com.ixraren.app.data.db.RidingDatabase
import com.ixraren.app.data.media.MediaCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Rules of the data layer over the real Room database (schema 22, its migrations and *_Impl). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test thread run queries directly under runBlocking.
     */
    private val db = Room.databaseBuilder(context, RidingDatabase::class.java, "riding.db")
        .addMigrations(*RidingDatabase.ALL_MIGRATIONS).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun contactsAreCappedAtThreeAndMatchedOnTheLastTenDigits() = runBlocking {
        val contacts = TrustedContactRepository(db.trustedContactDao())
        assertTrue(contacts.addContact("Ann", "+1 (555) 123-4567"))
        // Both numbers end in the digits 5551234567, so this one is refused as a duplicate despite
        // the different formatting.
        assertFalse(contacts.addContact("Ann again", "555.123.4567"))
        // Five digits is under the ten the rule needs, so this number is refused.
        assertFalse(contacts.addContact("Short", "12345"))
        assertTrue(contacts.addContact("Bo", "+91 98765 43210"))
        // The blank name is accepted, and the assertion below expects the stored name to equal the
        // phone number as entered.
        assertTrue(contacts.addContact("", "020 7946 0958 1"))
        // Three contacts are stored by now, so a fourth is refused by the cap whatever its number.
        assertFalse(contacts.addContact("Fourth", "+44 7700 900123"))
        val stored = contacts.observeContacts().first()
        assertEquals(3, stored.size)
        assertEquals("020 7946 0958 1", stored.first { it.phoneNumber.startsWith("020") }.name)
    }

    @Test
    fun tripsMoveThroughTheirStatesAndPassedOnesAreMissed() = runBlocking {
        val trips = TripRepository(db.tripDao())
        val day = TripDay(0, 0, "A", 1.0, 2.0, "B", 3.0, 4.0, 100.0, 120, false, emptyList())
        val soon = trips.createTrip(TripRepository.PlanDraft("Soon", LocalDate.now().plusDays(2), "Bike", day), 1L)
        val past = trips.createTrip(TripRepository.PlanDraft("Past", LocalDate.now().minusDays(3), "Bike", day), 2L)
        // Today's date is passed in, so only the trip three days back becomes MISSED. The trip two
        // days ahead stays PLANNED, and both remain in the upcoming list with the soon one first.
        trips.markPassedRidesMissed(LocalDate.now())
        assertEquals(listOf(soon to TripStatus.PLANNED, past to TripStatus.MISSED),
            trips.observeUpcomingTrips().first().map { it.id to it.state })
        // The trip moves from PLANNED to RIDING to DONE, each step returning true, and then
        // appears exactly once among the finished trips.
        assertTrue(trips.updateTripState(soon, TripStatus.RIDING))
        assertTrue(trips.updateTripState(soon, TripStatus.DONE))
        assertEquals(1, trips.observeFinishedTrips().first().count { it.id == soon })
    }

    @Test
    fun aTripKeepsItsDayAndItsStopsInOrder() = runBlocking {
        val trips = TripRepository(db.tripDao())
        val day = TripDay(0, 0, "Delhi", 28.6, 77.2, "Neemrana", 27.9, 76.4, 122.0, 150)
        // The stops are given as Cafe then Pump but carry order values 2 and 1, so they must come
        // back as Pump, Cafe.
        val stops = listOf(TripStop(0, 2, "Cafe", 28.1, 76.8, "food"), TripStop(0, 1, "Pump", 28.3, 77.0, "fuel"))
        val id = trips.createTrip(TripRepository.PlanDraft("Fort", LocalDate.now().plusDays(1), "Bike", day, stops), 1L)
        assertEquals(listOf("Pump", "Cafe"), trips.getStopsForTrip(id).map { it.name })
        assertEquals("Neemrana", trips.getTripById(id)?.days?.single()?.endName)
    }

    @Test
    fun theBikeProfileIsSavedAndObserved() = runBlocking {
        val bikes = BikeProfileRepository(db.bikeProfileDao())
        bikes.saveBikeProfile(BikeProfile(model = "Scrambler", tankLitres = 13.5, mileageKmPerL = 28.0))
        // Updating the fuel fraction after saving must keep the model. The 0.4 is compared with a
        // 1e-9 tolerance because it is a Double.
        bikes.updateFuelFraction(0.4)
        val bike = bikes.observeBikeProfile().first()
        assertEquals("Scrambler", bike?.model)
        assertEquals(0.4, bike!!.fuelFraction, 1e-9)
    }

    @Test
    fun aSharedRideIsPublishedAndListedWithItsRiders() = runBlocking {
        // This test runs on a Firestore instance, not the Room database.
        val share = ShareRepository(FirebaseFirestore.getInstance())
        val owner = RiderIdentity(uid = "u1", phone = "1", name = "Ray")
        val draft = SharedRideDraft("Lake run", SharedRideDraft.Waypoint("A", 1.0, 2.0), SharedRideDraft.Waypoint("B", 3.0, 4.0),
            null, 100, 120, emptyList(), visibility = RideVisibility.PUBLIC)
        val id = share.createRide(draft, owner)
        share.addRider(id, RiderIdentity(uid = "u2", phone = "2", name = "Bo"))
        assertEquals("Lake run", share.getRide(id)?.title)
        assertTrue(share.listPublicRides().any { it.id == id })
        // The owner counts as a rider alongside the added one, so both names are listed.
        assertEquals(setOf("Ray", "Bo"), share.listRiders(id).map { it.name }.toSet())
        // Once the owner u1 deletes the ride, getRide must return null.
        share.deleteRide(id, "u1")
        assertNull(share.getRide(id))
    }

    @Test
    fun aCompletedRideIsStoredOnce() = runBlocking {
        val done = CompletedRideRepository(db.completedRideDao())
        val ride = CompletedRide(tripId = 1L, title = "R", destinationName = "D", startedAtMillis = 10L, completedAtMillis = 20L, riddenKm = 5)
        done.insertRideIfNew(ride)
        // Inserting the same ride a second time must leave a single row.
        done.insertRideIfNew(ride)
        assertEquals(1, done.observeCompletedRides().first().size)
    }

    @Test
    fun signOutArchivesTheIdentityAndSignInRestoresIt() = runBlocking {
        val ids = RiderIdentityRepository(db.riderIdentityDao(), MediaCache(context), ProfileSnapshotStore(context))
        ids.saveRiderIdentity(RiderIdentity(uid = "u1", phone = "123", name = "Ray"))
        // The date of birth is set after the save and must survive archive and restore along with
        // the name.
        ids.updateDateOfBirth("2000-01-01")
        ids.archiveAndClear()
        assertNull(ids.observeRiderIdentity().first())
        ids.restoreIdentity("u1", null, null)
        val back = ids.observeRiderIdentity().first()
        assertEquals("Ray", back?.name)
        assertEquals("2000-01-01", back?.dateOfBirth)
    }

    @Test
    fun aVersionOneDatabaseMigratesToTheCurrentSchema() = runBlocking {
        val file = context.getDatabasePath("old.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE bike_profile (id INTEGER NOT NULL, model TEXT NOT NULL, tankLitres REAL NOT NULL, mileageKmPerL REAL NOT NULL, fuelFraction REAL NOT NULL, reserveFraction REAL NOT NULL, PRIMARY KEY(id))")
            execSQL("INSERT INTO bike_profile VALUES (1, 'Old', 10.0, 30.0, 0.5, 0.1)")
            // Setting the SQLite user version to 1 makes Room apply the migrations from version 1
            // when it opens the file, and the old row must still be readable afterwards.
            version = 1
            close()
        }
        val old = Room.databaseBuilder(context, RidingDatabase::class.java, "old.db")
            .addMigrations(*RidingDatabase.ALL_MIGRATIONS).allowMainThreadQueries().build()
        assertEquals("Old", BikeProfileRepository(old.bikeProfileDao()).observeBikeProfile().first()?.model)
        old.close()
    }
}
