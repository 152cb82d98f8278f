/*
 * Carries RideRepository.deleteRide across a suspension; on resume it records the delivered value,
 * sets label's top bit and calls deleteRide again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheFetchContinuation extends ContinuationImpl {

    final RideRepository repository;
    /**
     * arg0, arg1 and savedLong hold values kept across the suspension; the constructor leaves them
     * null and 0.
     */
    Object arg0;
    Object arg1;
    long savedLong;

    Object result;
    int label;

    public CacheFetchContinuation(RideRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.deleteRide(0L, null, this);
    }
}
