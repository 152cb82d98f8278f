package app.fetch

import app.state.MutableState2

suspend fun poiFetchCoroutine(repo: EventFlow, filter: MutableState2<ServiceType?>) {
    val items = mutableListOf<Poi>()

    // Suspends until the events flow completes, or indefinitely if it never completes.
    repo.events.collect { evt ->
        items.add(evt)
    }
}
