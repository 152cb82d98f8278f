/*
 * Wraps an upstream Flow so that each collect call sends its values through a new
 * RiderPlaceMappingCollector, made from the downstream collector and the stored
 * RiderPlaceRepository.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class StopFlow implements Flow {

    final Flow upstream;
    final RiderPlaceRepository repository;

    public StopFlow(Flow upstream, RiderPlaceRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Built per collect call, so collections share only the repository.
        RiderPlaceMappingCollector stopCollector = new RiderPlaceMappingCollector(collector, repository);
        Object result = upstream.collect(stopCollector, completion);
        // The suspension marker goes back to the caller as is; any other result means upstream
        // finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
