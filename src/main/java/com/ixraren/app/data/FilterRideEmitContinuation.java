/*
 * Suspension frame for ToSetFlowMapper.emit. Its fields keep the resumed result, the step label
 * and a saved value across a suspension, and invokeSuspend calls emit again with this frame after
 * resuming.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterRideEmitContinuation extends ContinuationImpl {
    final ToSetFlowMapper mapper;
    Object result;
    int label;
    Object savedValue;

    public FilterRideEmitContinuation(ToSetFlowMapper toSetFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = toSetFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
