package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * Access to the stored bike profile.
 */
@Dao
interface BikeProfileDao {

    /**
     * Emits null while no profile with this id exists.
     */
    @Query("SELECT * FROM bike_profile WHERE id = :id")
    fun observeById(id: Long): Flow<BikeProfileEntity?>

    /**
     * REPLACE overwrites the whole row, including photo_path and fuel_set_epoch_day.
     */
    @Upsert
    suspend fun upsert(profile: BikeProfileEntity)

    /**
     * Writes the fraction and its epoch day in one statement, so they always change together.
     */
    @Query("UPDATE bike_profile SET fuelFraction = :fuelFraction, fuelSetEpochDay = :epochDay WHERE id = :id")
    suspend fun updateFuelFraction(id: Long, fuelFraction: Double, epochDay: Long)

    @Query("UPDATE bike_profile SET reserveFraction = :reserveFraction WHERE id = :id")
    suspend fun updateReserveFraction(id: Long, reserveFraction: Double)

    @Query("UPDATE bike_profile SET photoPath = :photoPath WHERE id = :id")
    suspend fun updatePhotoPath(id: Long, photoPath: String?)

    /** Records the day the bike's fuel level was set, leaving the fraction as it is. */
    @Query("UPDATE bike_profile SET fuelSetEpochDay = :epochDay WHERE id = :bikeId")
    suspend fun setFuelEpoch(bikeId: String, epochDay: Long)

    /** Forgets the day the fuel level was set, only while it is still [epochDay]. */
    @Query("UPDATE bike_profile SET fuelSetEpochDay = NULL WHERE id = :bikeId AND fuelSetEpochDay = :epochDay")
    suspend fun clearFuelEpoch(bikeId: String, epochDay: Long)
}
