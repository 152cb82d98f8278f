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
        dao.observeForKey(poiKey).map { flags -> flags.toSet() }

    /** Number of flags stored per POI key. */
    val flagCounts: Flow<Map<String, Int>>
        get() = dao.observeAll().map { rows -> rows.groupingBy { it.poiKey }.eachCount() }

    /**
     * Removes the flag [flagId] on the key if one exists, otherwise adds it.
     */
    suspend fun toggleFlag(poiKey: String, flagId: String, excludedFlagId: String?) {
        val existing = dao.count(poiKey, flagId)
        if (existing > 0) {
            dao.delete(poiKey, flagId)
        } else {
            dao.insert(PoiFlagEntity(poiKey = poiKey, flagId = flagId, createdAt = System.currentTimeMillis()))
            // Adding also drops the opposite flag excludedFlagId for this key; null leaves
            // others alone.
            if (excludedFlagId != null) {
                dao.delete(poiKey, excludedFlagId)
            }
        }
    }

    /** Every stored flag as (POI key, flag id) rows (the POI map groups them per key). */
    fun observeRows(): Flow<List<com.ixraren.app.data.db.PoiFlagRow>> = dao.observeAll()

    companion object {
        /** The POI key a flag row belongs to. */
        fun keyOf(row: com.ixraren.app.data.db.PoiFlagRow): String = row.poiKey
    }
}
