/*
 * Wraps an upstream Flow so that each collect call feeds its values to a new
 * PoiConfirmationGrouper, built from the downstream collector and the repository stored here.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class DistinctFlow implements Flow {

    final Flow upstream;
    final PoiConfirmationRepository repository;

    public DistinctFlow(Flow upstream, PoiConfirmationRepository repository) {
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // The same repository is handed to every grouper, while each collect call gets its own
        // grouper.
        PoiConfirmationGrouper grouper = new PoiConfirmationGrouper(collector, repository);
        Object result = upstream.collect(grouper, completion);
        // A suspended upstream returns the marker, which must reach the caller unchanged; a
        // finished one yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
