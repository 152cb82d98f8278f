/*
 * Reads and writes the bike profile stored under id 1 through the DAO. Observing wraps the DAO
 * flow so that BikeProfileMappingCollector maps each row. Saving keeps the fuel, reserve and photo
 * columns that the single-column update methods write, and those methods clamp their values first.
 */
package com.ixraren.app.data

import app.ride.BikeProfile
import com.ixraren.app.data.db.BikeProfileDao
import com.ixraren.app.data.db.BikeProfileEntity
import com.ixraren.app.data.db.toEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.time.LocalDate

class BikeProfileRepository(private val dao: BikeProfileDao) {
    fun observeBikeProfile(): Flow<BikeProfile?> {
        val entities = dao.observeById(1L)
        return object : Flow<BikeProfile?> {
            override suspend fun collect(collector: FlowCollector<BikeProfile?>) {
                entities.collect(BikeProfileMappingCollector(collector))
            }
        }
    }

    suspend fun saveBikeProfile(profile: BikeProfile) {
        // Takes the first emission of the observe flow as a one-off read, keyed by the profile's
        // own id rather than the fixed id 1 used elsewhere.
        val existing: BikeProfileEntity? = dao.observeById(profile.id).first()
        val bikeProfileEntity = profile.toEntity()
        // Fuel state and photo are kept from the stored profile
        dao.upsert(if (existing != null) bikeProfileEntity.copy(fuelFraction = existing.fuelFraction, reserveFraction = existing.reserveFraction, fuelSetEpochDay = existing.fuelSetEpochDay, photoPath = existing.photoPath) else bikeProfileEntity)
    }

    suspend fun updateFuelFraction(fraction: Double) {
        // Clamped to 0..1, so 1.3 is stored as 1.0, with the device's current date stored as an
        // epoch day number.
        dao.updateFuelFraction(1L, fraction.coerceIn(0.0, 1.0), LocalDate.now().toEpochDay())
    }

    suspend fun updatePhotoPath(path: String?) {
        dao.updatePhotoPath(1L, path)
    }

    suspend fun updateReserveFraction(fraction: Double) {
        // Capped at 0.5: 0.8 is stored as 0.5 and -0.1 as 0.0.
        dao.updateReserveFraction(1L, fraction.coerceIn(0.0, MAX_RESERVE_FRACTION))
    }

    private companion object {
        const val MAX_RESERVE_FRACTION: Double = 0.5
    }
}
