package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/** The rider's riding preferences. One row (id == 0); style is null until set. */
@Dao
interface RidingPreferencesDao {
    /**
     * Defaults to row 0, the only row. The Flow re-emits when the table changes.
     */
    @Query("SELECT * FROM riding_preferences WHERE id = :id")
    fun observeById(id: Long = 0L): Flow<RidingPreferencesEntity?>

    @Upsert
    suspend fun upsert(row: RidingPreferencesEntity)
}
