package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserverLoadContinuation extends ContinuationImpl {

    /**
     * Holds the state RiderIdentityRepository.restoreIdentity keeps across a suspension; arg0 to
     * arg3 carry its values between resumes.
     */
    final RiderIdentityRepository repository;
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;

    Object result;
    int label;

    public ObserverLoadContinuation(RiderIdentityRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower bits of label are kept.
        this.label |= 0x80000000;
        return repository.restoreIdentity(null, null, null, this);
    }
}
