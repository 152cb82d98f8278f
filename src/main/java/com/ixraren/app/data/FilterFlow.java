/*
 * Wraps an upstream Flow so that each collect call passes its values through a new TripListMapper,
 * built from the downstream collector and the stored TripRepository.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FilterFlow implements Flow {

    final Flow upstream;
    final TripRepository repository;

    public FilterFlow(Flow upstream, TripRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // One mapper per collect call; only the repository is shared between collections.
        TripListMapper mapper = new TripListMapper(collector, repository);
        Object result = upstream.collect(mapper, completion);
        // Passes the suspension marker straight back so the caller suspends; any other result
        // means upstream is done and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
