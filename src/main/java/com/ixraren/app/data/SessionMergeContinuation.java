/*
 * Carries ShareRepository.mergeSession across a suspension; on resume it stores the delivered
 * value, sets label's top bit and calls mergeSession again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionMergeContinuation extends ContinuationImpl {

    final ShareRepository repository;

    /**
     * arg0 and arg1 keep values across the suspension, null until set.
     */
    Object arg0;
    Object arg1;

    Object result;
    int label;

    public SessionMergeContinuation(ShareRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.mergeSession(null, null, this);
    }
}
