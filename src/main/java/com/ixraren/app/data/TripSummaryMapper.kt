/*
 * Maps each emitted list of trip rows to Trip summaries and passes it downstream, keeping the same
 * order and size.
 */
package com.ixraren.app.data

import app.ride.Trip
import com.ixraren.app.data.db.TripWithDays
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that transforms [TripWithDays] Room entities into [Trip] domain models.
 */
internal class TripSummaryMapper(
    private val downstream: FlowCollector<List<Trip>>,
    private val tripRepository: TripRepository,
) : FlowCollector<List<TripWithDays>> {
    override suspend fun emit(value: List<TripWithDays>) {
        // with() brings tripRepository's members into scope for the toTripSummary call on each
        // row.
        downstream.emit(value.map { with(tripRepository) { it.toTripSummary() } })
    }
}
