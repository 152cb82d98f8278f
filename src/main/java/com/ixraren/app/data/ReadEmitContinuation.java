/*
 * Carries BikeProfileMappingCollector.emit, the collector ReadFlow builds, across a suspension; on
 * resume it stores the value and calls emit again with itself.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadEmitContinuation extends ContinuationImpl {

    final BikeProfileMappingCollector collector;
    /**
     * Slot for one value kept across the suspension.
     */
    Object arg0;

    Object result;
    int label;

    public ReadEmitContinuation(BikeProfileMappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return collector.emit(null, this);
    }
}
