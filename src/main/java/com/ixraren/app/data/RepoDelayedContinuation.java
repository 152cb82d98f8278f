/*
 * Suspension frame for TripRepository.updateTripState. Besides the result and step label, it keeps
 * a trip id, a value and an argument across a suspension, and invokeSuspend calls updateTripState
 * again with zero, null and this frame.
 */
package com.ixraren.app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoDelayedContinuation extends ContinuationImpl {
    Object result;
    long savedTripId;
    Object savedValue;
    Object savedArgument;
    int label;
    final TripRepository tripRepository;

    public RepoDelayedContinuation(TripRepository tripRepository, Continuation continuation) {
        super(continuation);
        this.tripRepository = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return tripRepository.updateTripState(0L, null, this);
    }
}
