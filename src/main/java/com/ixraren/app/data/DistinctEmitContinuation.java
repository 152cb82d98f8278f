/*
 * Carries PoiConfirmationGrouper.emit, the collector DistinctFlow builds, across a suspension; on
 * resume it stores the value and calls emit again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DistinctEmitContinuation extends ContinuationImpl {

    final PoiConfirmationGrouper grouper;
    /**
     * Slot for one value kept between resumes.
     */
    Object arg0;

    Object result;
    int label;

    public DistinctEmitContinuation(PoiConfirmationGrouper grouper, Continuation completion) {
        super(completion);
        this.grouper = grouper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return grouper.emit(null, this);
    }
}
