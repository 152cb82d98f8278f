package com.ixraren.app.data;

import d5.d_2;
import f5.c_2;

public final class MappedEmitContinuation extends c_2 {
    final PoiFlagGrouper grouper;
    Object result;
    int label;
    Object savedValue;

    public MappedEmitContinuation(PoiFlagGrouper poiFlagGrouper, d_2 continuation) {
        super(continuation);
        this.grouper = poiFlagGrouper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then calls grouper.emit again with null and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.grouper.emit(null, this);
    }
}
