/*
 * Room interface for the trusted_contact table; Room supplies each method's body from its SQL or
 * annotation. Both list reads come back ordered by addedAt ascending.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** SOS contacts, oldest first. */
@Dao
interface TrustedContactDao {
    @Query("SELECT COUNT(*) FROM trusted_contact")
    suspend fun count(): Int

    @Query("SELECT * FROM trusted_contact ORDER BY addedAt ASC")
    suspend fun getAll(): List<TrustedContactEntity>

    /**
     * Not suspend: returns a Flow that re-emits whenever trusted_contact changes.
     */
    @Query("SELECT * FROM trusted_contact ORDER BY addedAt ASC")
    fun observeAll(): Flow<List<TrustedContactEntity>>

    @Insert
    suspend fun insert(entity: TrustedContactEntity)

    @Query("DELETE FROM trusted_contact WHERE id = :id")
    suspend fun deleteById(id: Long)
}
