package com.ixraren.app.data

import app.ride.RiderIdentity
import com.ixraren.app.data.db.RiderIdentityEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.FlowCollector

class RiderIdentityMappingCollector(private val downstream: FlowCollector<RiderIdentity?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null row is passed downstream as null, so collectors see the identity disappear
        // instead of keeping the old value.
        val riderIdentityEntity = value as RiderIdentityEntity?
        val riderIdentity: RiderIdentity? = if (riderIdentityEntity != null) riderIdentityEntity.toDomain() else null
        downstream.emit(riderIdentity)
    }
}
