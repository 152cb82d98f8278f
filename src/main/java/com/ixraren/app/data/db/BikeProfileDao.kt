package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(profile: BikeProfileEntity)

    /**
     * Writes the fraction and its epoch day in one statement, so they always change together.
     */
    @Query("UPDATE bike_profile SET fuel_fraction = :fuelFraction, fuel_set_epoch_day = :epochDay WHERE id = :id")
    suspend fun updateFuelFraction(id: Long, fuelFraction: Double, epochDay: Long)

    @Query("UPDATE bike_profile SET reserve_fraction = :reserveFraction WHERE id = :id")
    suspend fun updateReserveFraction(id: Long, reserveFraction: Double)

    @Query("UPDATE bike_profile SET photo_path = :photoPath WHERE id = :id")
    suspend fun updatePhotoPath(id: Long, photoPath: String?)
}
