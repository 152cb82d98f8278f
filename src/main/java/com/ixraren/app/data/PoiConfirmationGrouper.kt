/*
 * Collector that turns each emitted list of confirmation rows into a trust value per POI key and
 * forwards the map, using the clock at emission time.
 */
package com.ixraren.app.data

import app.map2.ConfirmStatus
import app.map2.PoiConfirmation
import app.map2.PoiTrust
import com.ixraren.app.data.db.PoiConfirmationEntity
import kotlinx.coroutines.flow.FlowCollector

class PoiConfirmationGrouper(
    private val downstream: FlowCollector<Map<String, PoiTrust>>,
    repository: PoiConfirmationRepository,
) : FlowCollector<List<PoiConfirmationEntity>> {
    override suspend fun emit(entities: List<PoiConfirmationEntity>) {
        // A kind string that is not a ConfirmStatus name makes valueOf throw, which fails this
        // emit.
        val map = entities.groupBy { it.poiKey }.mapValues { (_, entityList) ->
            entityList.map { PoiConfirmation(kind = ConfirmStatus.valueOf(it.kind), createdAt = it.createdAt) }.toTrust(System.currentTimeMillis())
        }
        downstream.emit(map)
    }
}
