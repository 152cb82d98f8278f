/*
 * Carries CompletedRideRepository.findById across a suspension; it keeps no argument slots, and on
 * resume stores the value and calls findById again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    final CompletedRideRepository repository;

    Object result;
    int label;

    public PollContinuation(CompletedRideRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The 0L passed here comes with this continuation, whose label has its top bit set.
        return repository.findById(0L, this);
    }
}
