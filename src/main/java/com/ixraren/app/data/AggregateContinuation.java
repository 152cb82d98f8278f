/*
 * Carries ActiveRideRepository.getActiveRide across a suspension: on resume it stores the
 * delivered value and calls getActiveRide again, passing itself as the continuation.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AggregateContinuation extends ContinuationImpl {

    final ActiveRideRepository repository;
    Object arg0;

    Object result;
    int label;

    public AggregateContinuation(ActiveRideRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the int sign bit; OR-ing it is idempotent, so a second resume leaves label
        // as it was.
        this.label |= 0x80000000;
        return repository.getActiveRide(this);
    }
}
