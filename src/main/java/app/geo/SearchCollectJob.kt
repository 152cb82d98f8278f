/*
 * Mirrors network connectivity into the search state's offline flag while collection runs.
 */
package app.geo

import app.network.NetworkStateMonitor
import kotlinx.coroutines.flow.update

internal class SearchCollectJob(private val source: NetworkStateMonitor, private val owner: SearchViewModel) {
    suspend fun start() {
        source.online.collect { connected ->
            owner._state.update { it.copy(offline = !connected) }
        }
    }
}
