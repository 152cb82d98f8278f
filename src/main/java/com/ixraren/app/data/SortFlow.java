/*
 * Wraps an upstream Flow so that each collect call passes its values through a new
 * ActiveRideMappingCollector, built from the downstream collector and the stored
 * ActiveRideRepository.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SortFlow implements Flow {

    final Flow upstream;
    final ActiveRideRepository repository;

    public SortFlow(Flow upstream, ActiveRideRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // One collector per collect call; only the repository is shared between collections.
        ActiveRideMappingCollector mappingCollector = new ActiveRideMappingCollector(collector, repository);
        Object result = upstream.collect(mappingCollector, completion);
        // Returns the suspension marker unchanged so the caller suspends too; when upstream
        // completes without suspending, the result is Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
