/*
 * Suspension frame for TripRepository.getTripById. It keeps the resumed result, a saved value and
 * the step label across a suspension, and invokeSuspend calls getTripById again with zero and this
 * frame.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoTimedContinuation extends ContinuationImpl {
    Object result;
    Object savedValue;
    int label;
    final TripRepository tripRepository;

    public RepoTimedContinuation(TripRepository tripRepository, Continuation continuation) {
        super(continuation);
        this.tripRepository = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return tripRepository.getTripById(0L, this);
    }
}
