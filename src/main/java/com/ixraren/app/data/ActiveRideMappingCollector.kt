/*
 * Adapts each stored ride row arriving from a flow into a domain ride through the repository, and
 * forwards null as null.
 */
package com.ixraren.app.data

import app.ride.ActiveRide
import com.ixraren.app.data.db.ActiveRideEntity
import kotlinx.coroutines.flow.FlowCollector

class ActiveRideMappingCollector(private val downstream: FlowCollector<ActiveRide?>, private val repository: ActiveRideRepository) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value of any other type makes this cast throw.
        val activeRideEntity = value as ActiveRideEntity?
        val activeRide: ActiveRide? = if (activeRideEntity != null) repository.toDomain(activeRideEntity) else null
        downstream.emit(activeRide)
    }
}
