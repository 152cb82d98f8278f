package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {

    /**
     * Holds the state ShareRepository.getRide keeps across a suspension: arg0, the result
     * and the label.
     */
    final ShareRepository repository;

    Object arg0;
    Object result;
    int label;

    public SessionRefreshContinuation(ShareRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label are left as they were.
        this.label |= 0x80000000;
        return repository.getRide(null, this);
    }
}
