/*
 * Collector that maps each emitted list of confirmation rows into a single trust value, computed
 * at the current time, and forwards it downstream.
 */
package com.ixraren.app.data

import app.map2.ConfirmStatus
import app.map2.PoiConfirmation
import app.map2.PoiTrust
import com.ixraren.app.data.db.PoiConfirmationEntity
import kotlinx.coroutines.flow.FlowCollector

class PoiConfirmationSummaryMapper(
    private val downstream: FlowCollector<PoiTrust>,
    repository: PoiConfirmationRepository,
) : FlowCollector<List<PoiConfirmationEntity>> {
    override suspend fun emit(entities: List<PoiConfirmationEntity>) {
        // An unknown kind name makes valueOf throw.
        val confirmations = entities.map { PoiConfirmation(kind = ConfirmStatus.valueOf(it.kind), createdAt = it.createdAt) }
        downstream.emit(confirmations.toTrust(System.currentTimeMillis()))
    }
}
