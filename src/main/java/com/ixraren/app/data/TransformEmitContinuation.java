package com.ixraren.app.data;

import d5.d_2;
import f5.c_2;

public final class TransformEmitContinuation extends c_2 {
    final TripListFlowCollector collector;
    Object result;
    int label;
    Object savedValue;

    public TransformEmitContinuation(TripListFlowCollector tripListFlowCollector, d_2 continuation) {
        super(continuation);
        this.collector = tripListFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then calls collector.emit again with a null value and
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
