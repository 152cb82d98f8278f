/*
 * Wraps an upstream flow so that each collection runs through a new PoiFlagGrouper built around
 * the downstream collector.
 */
package com.ixraren.app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedRideFlow implements Flow {
    final Flow upstream;

    public MappedRideFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new PoiFlagGrouper(collector), continuation);
        // Returning the suspension marker lets the caller suspend; any other result means
        // collection already finished, so Unit is returned.
        if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }
}
