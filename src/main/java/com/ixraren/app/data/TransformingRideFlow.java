/*
 * Wraps an upstream flow so that each collection runs through a new TripListFlowCollector. That
 * collector holds the downstream collector and this flow's TripRepository, and the same repository
 * is shared by every collect.
 */
package com.ixraren.app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingRideFlow implements Flow {
    final Flow upstream;
    final TripRepository tripRepository;

    public TransformingRideFlow(Flow upstream, TripRepository tripRepository) {
        this.upstream = upstream;
        this.tripRepository = tripRepository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new TripListFlowCollector(collector, this.tripRepository), continuation);
        // The suspension marker goes back to the caller so it suspends as well; otherwise
        // collection ended at once and Unit is returned.
        if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }
}
