/*
 * Takes each list of stored trip rows, converts it to Trip models with the repository's
 * toTripSummary mapping, and emits that list to the downstream collector.
 */
package com.ixraren.app.data

import app.ride.Trip
import com.ixraren.app.data.db.TripWithDays
import kotlinx.coroutines.flow.FlowCollector

class TripListFlowCollector(
    private val downstream: FlowCollector<List<Trip>>,
    private val repository: TripRepository,
) : FlowCollector<List<TripWithDays>> {

    override suspend fun emit(value: List<TripWithDays>) {
        downstream.emit(value.map { with(repository) { it.toTripSummary() } })
    }
}
