/*
 * Carries TripListMapper.emit, the collector FilterFlow builds, across a suspension; on resume it
 * stores the value and calls emit again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterEmitContinuation extends ContinuationImpl {

    final TripListMapper mapper;
    /**
     * Slot for one value kept across the suspension.
     */
    Object arg0;

    Object result;
    int label;

    public FilterEmitContinuation(TripListMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return mapper.emit(null, this);
    }
}
