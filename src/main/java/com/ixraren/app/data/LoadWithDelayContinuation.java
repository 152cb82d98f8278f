/*
 * Carries TripRepository.createTrip across a suspension; on resume it stores the delivered value,
 * sets label's top bit and calls createTrip again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadWithDelayContinuation extends ContinuationImpl {

    final TripRepository repository;
    /**
     * arg0, arg1 and savedLong keep values between resumes and start as null and 0.
     */
    Object arg0;
    Object arg1;
    long savedLong;

    Object result;
    int label;

    public LoadWithDelayContinuation(TripRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.createTrip(null, 0L, this);
    }
}
