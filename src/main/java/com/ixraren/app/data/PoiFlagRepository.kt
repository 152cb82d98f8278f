package com.ixraren.app.data

import com.ixraren.app.data.db.PoiFlagDao
import com.ixraren.app.data.db.PoiFlagEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PoiFlagRepository(private val dao: PoiFlagDao) {

    /**
     * Several flags on one key collapse into one entry.
     */
    fun observeAll(): Flow<Set<String>> =
        dao.observeAll().map { flags -> flags.map { it.poiKey }.toSet() }

    fun observeForKey(poiKey: String): Flow<Set<String>> =
        dao.observeForKey(poiKey).map { flags -> flags.map { it.riderId }.toSet() }

    /**
     * Removes this rider's flag on the key if one exists, otherwise adds it.
     */
    suspend fun toggleFlag(poiKey: String, riderId: String, otherRiderName: String?) {
        val existing = dao.count(poiKey, riderId)
        if (existing > 0) {
            dao.delete(poiKey, riderId)
        } else {
            dao.insert(PoiFlagEntity(poiKey = poiKey, riderId = riderId, createdAt = System.currentTimeMillis()))
            // Adding also drops the flag under otherRiderName for this key; a null name leaves
            // others alone.
            if (otherRiderName != null) {
                dao.delete(poiKey, otherRiderName)
            }
        }
    }
}
