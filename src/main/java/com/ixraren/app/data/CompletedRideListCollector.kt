package com.ixraren.app.data

import app.ride.CompletedRide
import com.ixraren.app.data.db.CompletedRideEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.FlowCollector

/** Maps each list of completed-ride rows to [CompletedRide]s, keeping the row order. */
class CompletedRideListCollector(private val downstream: FlowCollector<List<CompletedRide>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val rows = value as List<CompletedRideEntity>
        downstream.emit(rows.map { it.toDomain() })
    }
}
