package com.ixraren.app.data

import app.ride.RidingPreferences
import com.ixraren.app.data.db.RidingPreferencesEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.FlowCollector

/** Maps the stored preferences row (or null) to [RidingPreferences]; no row reads as UNANSWERED. */
class RidingPreferencesCollector(private val downstream: FlowCollector<RidingPreferences>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val row = value as RidingPreferencesEntity?
        downstream.emit(row?.toDomain() ?: RidingPreferences.UNANSWERED)
    }
}
