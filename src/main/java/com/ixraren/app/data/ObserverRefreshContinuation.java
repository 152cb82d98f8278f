/*
 * When resumed, stores the delivered value in result, marks label with its top bit and calls
 * archiveAndClear again with this object as the continuation, returning whatever it returns.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserverRefreshContinuation extends ContinuationImpl {

    /**
     * Holds the state RiderIdentityRepository.archiveAndClear keeps across a suspension: arg0,
     * the result and the label.
     */
    final RiderIdentityRepository repository;
    Object arg0;

    Object result;
    int label;

    public ObserverRefreshContinuation(RiderIdentityRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // archiveAndClear takes no arguments besides the continuation, so the only state that
        // comes back on re-entry is what this object holds.
        return this.repository.archiveAndClear(this);
    }
}
