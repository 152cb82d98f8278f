/*
 * Carries TripRepository.getStopsForTrip across a suspension; on resume it stores the delivered
 * value, sets label's top bit and calls getStopsForTrip again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    final TripRepository repository;
    /**
     * Slot for one value kept across the suspension, null until set.
     */
    Object arg0;

    Object result;
    int label;

    public RefreshContinuation(TripRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.getStopsForTrip(0L, this);
    }
}
