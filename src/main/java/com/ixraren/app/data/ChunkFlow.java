/*
 * Wraps an upstream Flow so that each collect call routes its values through a new
 * RiderIdentityMappingCollector placed in front of the downstream collector.
 */
package com.ixraren.app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ChunkFlow implements Flow {

    final Flow upstream;

    public ChunkFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // A fresh wrapper per collect call, so separate collections share no collector state.
        RiderIdentityMappingCollector identityCollector = new RiderIdentityMappingCollector(collector);
        Object result = upstream.collect(identityCollector, completion);
        // The suspension marker is passed up unchanged so the caller suspends too; any other
        // result means upstream finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
