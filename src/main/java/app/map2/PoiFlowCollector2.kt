package app.map2

import com.ixraren.app.data.PoiConfirmationRepository
import kotlinx.coroutines.flow.update

/**
 * Collects all trust confirmations and republishes them as the key-indexed
 * [PoiMapState.trustByKey] map.
 */
internal suspend fun PoiMapViewModel.collectTrust() {
    trust.observeAll().collect { all ->
        _state.update { it.copy(trustByKey = all) }
        // List rows read trustByKey for their confirmed mark, so they are rebuilt on every
        // emission.
        rebuildPoiList()
    }
}
