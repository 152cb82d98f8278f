/*
 * Collects every event from the repository flow, casting each one to Poi and appending it to a
 * local list.
 */
package app.fetch

import androidx.compose.runtime.MutableState

suspend fun poiFetchCoroutine(repo: EventFlow, filter: MutableState<ServiceType?>) {
    val items = mutableListOf<Poi>()

    repo.events.collect { evt ->
        items.add(evt as Poi)
    }
}
