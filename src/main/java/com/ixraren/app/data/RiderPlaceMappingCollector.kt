package com.ixraren.app.data

import app.map2.Poi
import com.ixraren.app.data.db.RiderPlaceEntity
import kotlinx.coroutines.flow.FlowCollector

/** Maps each list of saved-place rows to [Poi]s through [RiderPlaceRepository.toPoi]. */
class RiderPlaceMappingCollector(
    private val downstream: FlowCollector<List<Poi>>,
    private val repository: RiderPlaceRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val rows = value as List<RiderPlaceEntity>
        downstream.emit(rows.map { repository.toPoi(it) })
    }
}
