/*
 * Collector that converts each emitted list of trip-with-days rows to Trip summaries, keeping
 * their order, and forwards the list.
 */
package com.ixraren.app.data

import app.ride.Trip
import com.ixraren.app.data.db.TripWithDays
import kotlinx.coroutines.flow.FlowCollector

class TripListMapper(
    private val downstream: FlowCollector<List<Trip>>,
    private val repository: TripRepository,
) : FlowCollector<List<TripWithDays>> {
    override suspend fun emit(value: List<TripWithDays>) =
        downstream.emit(value.map { with(repository) { it.toTripSummary() } })
}
