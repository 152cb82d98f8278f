package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    /**
     * Holds the state TrustedContactRepository.addContact keeps across a suspension; arg0 to arg3
     * carry its values between resumes.
     */
    final TrustedContactRepository contacts;
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;

    Object result;
    int label;

    public SyncContinuation(TrustedContactRepository contacts, Continuation completion) {
        super(completion);
        this.contacts = contacts;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower bits of label are kept.
        this.label |= 0x80000000;
        return contacts.addContact(null, null, this);
    }
}
