/*
 * Carries CompletedRideRepository.insertRideIfNew across a suspension; on resume it records the
 * value, sets label's top bit and calls insertRideIfNew again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollSyncContinuation extends ContinuationImpl {

    final CompletedRideRepository repository;
    /**
     * arg0 and arg1 hold values kept across the suspension, null until set.
     */
    Object arg0;
    Object arg1;

    Object result;
    int label;

    public PollSyncContinuation(CompletedRideRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.insertRideIfNew(null, this);
    }
}
