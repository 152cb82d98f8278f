package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCleanupContinuation extends ContinuationImpl {

    /**
     * Holds the state ShareRepository.listRiders keeps across a suspension; it saves no
     * arguments, only the result and the label.
     */
    final ShareRepository repository;

    Object result;
    int label;

    public SessionCleanupContinuation(ShareRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower bits of label are unchanged.
        this.label |= 0x80000000;
        return repository.listRiders(null, this);
    }
}
