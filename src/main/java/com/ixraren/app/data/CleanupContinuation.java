/*
 * Carries RideRepository.getUserId across a suspension; it saves no arguments, and on resume
 * stores the value and calls getUserId again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {

    final RideRepository repository;

    Object result;
    int label;

    public CleanupContinuation(RideRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Integer.MIN_VALUE is the same top bit the other continuations set with 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUserId(this);
    }
}
