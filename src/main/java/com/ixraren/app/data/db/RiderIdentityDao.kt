/*
 * Stores rider profile data keyed by id. A row is upserted whole or edited one column at a time,
 * and it is observed as a Flow that emits null when no row has that id.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface RiderIdentityDao {
    @Query("SELECT * FROM rider_identity WHERE id = :id")
    fun observeById(id: Long): Flow<RiderIdentityEntity?>

    @Upsert
    suspend fun upsert(identity: RiderIdentityEntity)

    /**
     * Deletes every row, whatever its id.
     */
    @Query("DELETE FROM rider_identity")
    suspend fun clear()

    /**
     * These column updates change nothing when no row has the id. Unlike upsert, they never create
     * a row.
     */
    @Query("UPDATE rider_identity SET name = :name WHERE id = :id")
    suspend fun updateName(id: Long, name: String)

    @Query("UPDATE rider_identity SET phone = :phone WHERE id = :id")
    suspend fun updatePhone(id: Long, phone: String)

    @Query("UPDATE rider_identity SET email = :email WHERE id = :id")
    suspend fun updateEmail(id: Long, email: String?)

    @Query("UPDATE rider_identity SET photoPath = :photoPath WHERE id = :id")
    suspend fun updatePhotoPath(id: Long, photoPath: String?)

    /**
     * A null dateOfBirth clears the column.
     */
    @Query("UPDATE rider_identity SET dateOfBirth = :dateOfBirth WHERE id = :id")
    suspend fun updateDateOfBirth(id: Long, dateOfBirth: String?)
}
