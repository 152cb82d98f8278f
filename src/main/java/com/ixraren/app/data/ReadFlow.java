/*
 * Wraps an upstream Flow so that each collect call sends its values through a new
 * BikeProfileMappingCollector in front of the downstream collector.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ReadFlow implements Flow {

    final Flow upstream;

    public ReadFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // A fresh wrapper per collect call keeps collections apart.
        BikeProfileMappingCollector bikeCollector = new BikeProfileMappingCollector(collector);
        Object result = upstream.collect(bikeCollector, completion);
        // Passes the suspension marker up so the caller suspends; otherwise upstream finished and
        // Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
