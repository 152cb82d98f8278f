package com.ixraren.app.data

import com.ixraren.app.data.db.PoiFlagRow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that transforms a list of [PoiFlagRow]s into a [Map] of poiKey -> Set<flagId>.
 */
internal class PoiFlagGrouper(
    private val downstream: FlowCollector<Map<String, Set<String>>>,
) : FlowCollector<List<PoiFlagRow>> {
    /**
     * An empty list still emits, as an empty map.
     */
    override suspend fun emit(value: List<PoiFlagRow>) {
        val groupedList = mutableMapOf<String, MutableList<String>>()
        for (row in value) {
            groupedList.getOrPut(row.poiKey) { mutableListOf() }.add(row.flagId)
        }

        // Duplicate flag ids for one key collapse here, e.g. rows (a,x), (a,x), (a,y) give a ->
        // {x, y}.
        val mapped = groupedList.mapValues { it.value.toSet() }
        downstream.emit(mapped)
    }
}
