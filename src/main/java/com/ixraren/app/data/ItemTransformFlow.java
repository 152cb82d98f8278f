/*
 * Wraps an upstream Flow so that each collect call sends its values through a new
 * PoiConfirmationSummaryMapper, made from the downstream collector and the stored
 * PoiConfirmationRepository.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ItemTransformFlow implements Flow {

    final Flow upstream;
    final PoiConfirmationRepository repository;

    public ItemTransformFlow(Flow upstream, PoiConfirmationRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // A new mapper per collect call keeps separate collections apart, while all of them use
        // the same repository.
        PoiConfirmationSummaryMapper mapper = new PoiConfirmationSummaryMapper(collector, repository);
        Object result = upstream.collect(mapper, completion);
        // The suspension marker must go back to the caller unchanged so it suspends as well;
        // otherwise upstream has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
