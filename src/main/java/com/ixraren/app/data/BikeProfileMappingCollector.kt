package com.ixraren.app.data

import app.ride.BikeProfile
import com.ixraren.app.data.db.BikeProfileEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.FlowCollector

class BikeProfileMappingCollector(private val downstream: FlowCollector<BikeProfile?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null row maps to a null profile and is still emitted downstream.
        val bikeProfileEntity = value as BikeProfileEntity?
        val bikeProfile: BikeProfile? = if (bikeProfileEntity != null) bikeProfileEntity.toDomain() else null
        downstream.emit(bikeProfile)
    }
}
