/*
 * Carries TrackingViewModel.sendLocationBurst's state across suspensions: the latitude, longitude,
 * index and step it saves, plus label and the last result. invokeSuspend stores the result, marks
 * label as a resumption and calls sendLocationBurst with zero coordinates and itself.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link TrackingViewModel#sendLocationBurst}.
 */
public final class FitContinuation extends ContinuationImpl {
    public int step;
    public final TrackingViewModel owner2;
    public TrackingViewModel owner;
    public double longitude;
    public double latitude;
    public int index;
    public int label;
    public Object result;

    public FitContinuation(TrackingViewModel owner2, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        return this.owner2.sendLocationBurst(0.0d, 0.0d, this);
    }
}
