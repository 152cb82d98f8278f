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
}
