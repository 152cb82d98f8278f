/*
 * Collector that converts each trip-with-days value to a Trip through the repository's
 * toTripSummary and passes null through unchanged.
 */
package com.ixraren.app.data

import app.ride.Trip
import com.ixraren.app.data.db.TripWithDays
import kotlinx.coroutines.flow.FlowCollector

class SingleTripMapper(
    private val downstream: FlowCollector<Trip?>,
    private val repository: TripRepository,
) : FlowCollector<TripWithDays?> {
    override suspend fun emit(value: TripWithDays?) =
        downstream.emit(value?.let { with(repository) { it.toTripSummary() } })
}
