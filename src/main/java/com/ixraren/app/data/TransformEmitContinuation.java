/*
 * Suspension frame for TripListFlowCollector.emit. Its fields keep the resumed result, the step
 * label and a saved value across a suspension, and invokeSuspend calls emit again with a null
 * value and this frame after resuming.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformEmitContinuation extends ContinuationImpl {
    final TripListFlowCollector collector;
    Object result;
    int label;
    Object savedValue;

    public TransformEmitContinuation(TripListFlowCollector tripListFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = tripListFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
