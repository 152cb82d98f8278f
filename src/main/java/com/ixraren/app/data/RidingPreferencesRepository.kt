/*
 * Exposes the rider's stored riding preferences as a Flow that emits RidingPreferences.UNANSWERED
 * while the DAO yields no row, and saves changes by upserting the converted entity.
 */
package com.ixraren.app.data

import app.ride.RidingPreferences
import com.ixraren.app.data.db.RidingPreferencesDao
import com.ixraren.app.data.db.toDomain
import com.ixraren.app.data.db.toEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RidingPreferencesRepository(private val dao: RidingPreferencesDao) {
    fun observePreferences(): Flow<RidingPreferences> =
        dao.observeById().map { it?.toDomain() ?: RidingPreferences.UNANSWERED }

    suspend fun savePreferences(prefs: RidingPreferences) {
        dao.upsert(prefs.toEntity())
    }
}
