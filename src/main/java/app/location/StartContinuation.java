/*
 * State of TrackingViewModel.simulateDrive across suspensions: the fixes list, coordinates, index
 * and step it saved, along with label and the last result. invokeSuspend records the result, sets
 * the resumption bit of label and calls simulateDrive with this continuation.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/** Continuation state for {@link TrackingViewModel#simulateDrive}. */
public final class StartContinuation extends ContinuationImpl {
    public int step;
    public final TrackingViewModel owner2;
    public TrackingViewModel owner;
    public double longitude;
    public List fixes;
    public double latitude;
    public int index;
    public int label;
    public Object result;

    public StartContinuation(TrackingViewModel owner2, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner2.simulateDrive(this);
    }
}
