/*
 * Carries PoiConfirmationSummaryMapper.emit, the collector ItemTransformFlow builds, across a
 * suspension; on resume it stores the value and re-enters emit with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombineEmitContinuation extends ContinuationImpl {

    final PoiConfirmationSummaryMapper mapper;
    /**
     * Holds one value across the suspension; null until set.
     */
    Object arg0;

    Object result;
    int label;

    public CombineEmitContinuation(PoiConfirmationSummaryMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return mapper.emit(null, this);
    }
}
