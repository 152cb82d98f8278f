/*
 * Wraps an upstream Flow so that each collect call passes its values through a new
 * SingleTripMapper, made from the downstream collector and the stored TripRepository.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class MapFlow implements Flow {

    final Flow upstream;
    final TripRepository repository;

    public MapFlow(Flow upstream, TripRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Built per collect call; only the repository is shared between collections.
        SingleTripMapper mapper = new SingleTripMapper(collector, repository);
        Object result = upstream.collect(mapper, completion);
        // Hands the suspension marker back so the caller suspends; once upstream completes without
        // suspending, Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
