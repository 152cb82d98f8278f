package com.ixraren.app.data;

import d5.d_2;
import f5.c_2;

/**
 * Sets only the sign bit of label and leaves its lower bits intact before handing this object to
 * getTripById.
 */
public final class RepoTimedContinuation extends c_2 {
    Object result;
    Object savedValue;
    int label;
    final TripRepository tripRepository;

    public RepoTimedContinuation(TripRepository tripRepository, d_2 continuation) {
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
