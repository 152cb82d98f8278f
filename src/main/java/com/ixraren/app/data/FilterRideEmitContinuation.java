package com.ixraren.app.data;

import d5.d_2;
import f5.c_2;

public final class FilterRideEmitContinuation extends c_2 {
    final ToSetFlowMapper mapper;
    Object result;
    int label;
    Object savedValue;

    public FilterRideEmitContinuation(ToSetFlowMapper toSetFlowMapper, d_2 continuation) {
        super(continuation);
        this.mapper = toSetFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then calls mapper.emit again with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
