/*
 * Reads and writes POI confirmation rows through the DAO and maps the stored rows into trust
 * values. Each observed emission rebuilds its result from the full row list. The kind is stored as
 * the enum name so that valueOf can read it back.
 */
package com.ixraren.app.data

import app.map2.ConfirmStatus
import app.map2.PoiConfirmation
import app.map2.PoiTrust
import com.ixraren.app.data.db.PoiConfirmationDao
import com.ixraren.app.data.db.PoiConfirmationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PoiConfirmationRepository(private val dao: PoiConfirmationDao) {

    /**
     * Trust is computed with the clock at each emission, so it is not recalculated between
     * database updates. POI keys with no rows do not appear in the map.
     */
    fun observeAll(): Flow<Map<String, PoiTrust>> =
        dao.observeAll()
            .map { list ->
                val byKey = list.groupBy { it.poiKey }.mapValues { (_, rows) ->
                    rows.map { PoiConfirmation(kind = ConfirmStatus.valueOf(it.kind), createdAt = it.createdAt) }
                        .toTrust(System.currentTimeMillis())
                }
                byKey
            }

    /** Number of CONFIRMED rows per POI key. */
    val confirmationCounts: Flow<Map<String, Int>>
        get() = dao.observeAll().map { rows ->
            rows.filter { it.kind == ConfirmStatus.CONFIRMED.name }.groupingBy { it.poiKey }.eachCount()
        }

    /**
     * The trust for one key is rebuilt from all of that key's rows each time the DAO emits.
     */
    fun observeForKey(poiKey: String): Flow<PoiTrust?> =
        dao.observeForKey(poiKey)
            .map { list ->
                val confirmations = list.map { PoiConfirmation(kind = ConfirmStatus.valueOf(it.kind), createdAt = it.createdAt) }
                confirmations.toTrust(System.currentTimeMillis())
            }

    /**
     * Stores the status by its name, the form the observe methods parse back with valueOf, and
     * stamps the row with the current time.
     */
    suspend fun addConfirmation(poiKey: String, status: ConfirmStatus) {
        dao.insert(
            PoiConfirmationEntity(
                poiKey = poiKey,
                kind = status.name,
                createdAt = System.currentTimeMillis()
            )
        )
    }
}
