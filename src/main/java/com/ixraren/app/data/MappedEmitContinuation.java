/*
 * Suspension frame for PoiFlagGrouper.emit. Its fields keep the resumed result, the step label and
 * a saved value across a suspension, and invokeSuspend calls emit again with this frame after
 * resuming.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedEmitContinuation extends ContinuationImpl {
    final PoiFlagGrouper grouper;
    Object result;
    int label;
    Object savedValue;

    public MappedEmitContinuation(PoiFlagGrouper poiFlagGrouper, Continuation continuation) {
        super(continuation);
        this.grouper = poiFlagGrouper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.grouper.emit(null, this);
    }
}
