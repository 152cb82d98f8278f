package com.ixraren.app.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that transforms a [List] of items into a [Set] of items.
 */
internal class ToSetFlowMapper<T>(private val downstream: FlowCollector<Set<T>>) :
    FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Duplicates collapse; an empty list still emits an empty set.
        downstream.emit(value.toSet())
    }
}
