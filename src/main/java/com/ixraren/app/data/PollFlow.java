/*
 * Wraps an upstream Flow so that each collect call routes its values through a new
 * CompletedRideListCollector in front of the downstream collector.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PollFlow implements Flow {

    final Flow upstream;

    public PollFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // One wrapper per collect call, so collections share no collector state.
        CompletedRideListCollector rideCollector = new CompletedRideListCollector(collector);
        Object result = upstream.collect(rideCollector, completion);
        // Passes the suspension marker up so the caller suspends; otherwise upstream finished and
        // Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
