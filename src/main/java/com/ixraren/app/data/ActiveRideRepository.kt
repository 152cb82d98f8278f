package com.ixraren.app.data

import app.ride.ActiveRide
import com.ixraren.app.data.db.ActiveRideDao
import com.ixraren.app.data.db.ActiveRideEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveRideRepository(private val dao: ActiveRideDao) {
    suspend fun clear() {
        dao.clear()
    }

    suspend fun getActiveRide(): ActiveRide? {
        val activeRideEntity = dao.get()
        return if (activeRideEntity != null) toDomain(activeRideEntity) else null
    }

    fun observeActiveRide(): Flow<ActiveRide?> {
        val entities = dao.observe()
        // Each collection of this wrapper starts a fresh collection of the DAO flow with its own
        // mapping collector, so nothing is mapped until someone collects.
        return object : Flow<ActiveRide?> {
            override suspend fun collect(collector: FlowCollector<ActiveRide?>) {
                entities.collect(ActiveRideMappingCollector(collector, this@ActiveRideRepository))
            }
        }
    }

    suspend fun saveActiveRide(ride: ActiveRide) {
        dao.upsert(ActiveRideEntity(tripId = ride.tripId, destinationName = ride.destinationName, destinationLat = ride.destinationLat, destinationLon = ride.destinationLon, mode = ride.mode, rangeKmAtStart = ride.rangeKmAtStart, travelledKm = ride.travelledKm, startedAtMillis = ride.startedAtMillis, lastLat = ride.lastLat, lastLon = ride.lastLon, viaLat = ride.viaLat, viaLon = ride.viaLon))
    }

    /**
     * Public because the mapping collector calls it; the twelve fields are passed by position, so
     * their order must match the ActiveRide constructor.
     */
    fun toDomain(entity: ActiveRideEntity): ActiveRide {
        return ActiveRide(entity.tripId, entity.destinationName, entity.destinationLat, entity.destinationLon, entity.mode, entity.rangeKmAtStart, entity.travelledKm, entity.startedAtMillis, entity.lastLat, entity.lastLon, entity.viaLat, entity.viaLon)
    }
}
