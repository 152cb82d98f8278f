package com.ixraren.app.data

import app.ride.TrustedContact
import com.ixraren.app.data.db.TrustedContactEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.FlowCollector

/** Maps each list of trusted-contact rows to [TrustedContact]s, keeping the row order. */
class DomainMappingCollector(private val downstream: FlowCollector<List<TrustedContact>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val rows = value as List<TrustedContactEntity>
        downstream.emit(rows.map { it.toDomain() })
    }
}
