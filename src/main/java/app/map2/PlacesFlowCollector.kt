package app.map2

import com.ixraren.app.data.PoiFlagRepository
import kotlinx.coroutines.flow.update

/**
 * Collects all POI flags and republishes them as the key-indexed
 * [PoiMapState.flagsByKey] map.
 */
internal suspend fun PoiMapViewModel.collectFlags() {
    // Flags are grouped per POI key into a set, so duplicate flags for one spot collapse into one.
    flags.observeRows().collect { all ->
        val flagMap = all.groupBy(PoiFlagRepository::keyOf).mapValues { e -> e.value.map { it.flagId }.toSet() }
        _state.update { it.copy(flagsByKey = flagMap) }
        rebuildPoiList()   // flag badges appear on list rows
    }
}
