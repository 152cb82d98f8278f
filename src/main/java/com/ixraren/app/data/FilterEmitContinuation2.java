/*
 * Suspension frame for TripSummaryMapper.emit. Its fields keep the resumed result, the step label
 * and a saved value across a suspension, and invokeSuspend calls emit again with this frame once
 * the call resumes.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterEmitContinuation2 extends ContinuationImpl {
    final TripSummaryMapper mapper;
    Object result;
    int label;
    Object savedValue;

    public FilterEmitContinuation2(TripSummaryMapper tripSummaryMapper, Continuation continuation) {
        super(continuation);
        this.mapper = tripSummaryMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emit is called again with a null value and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
