package com.ixraren.app.data

import app.ride.CompletedRide
import com.ixraren.app.data.db.CompletedRideDao
import com.ixraren.app.data.db.toDomain
import com.ixraren.app.data.db.toEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CompletedRideRepository(private val dao: CompletedRideDao) {
    fun observeCompletedRides(): Flow<List<CompletedRide>> =
        dao.observeAll().map { list -> list.map { it.toDomain() } }

    suspend fun findById(id: Long): CompletedRide? =
        dao.byId(id)?.toDomain()

    /** @return true if inserted (deduped by [CompletedRide.startedAtMillis]). */
    suspend fun insertRideIfNew(ride: CompletedRide): Boolean {
        // A count above zero means a ride with this exact start time is already stored, so nothing
        // is written.
        if (dao.countStartedAt(ride.startedAtMillis) > 0) return false
        dao.insert(ride.toEntity())
        return true
    }
}
