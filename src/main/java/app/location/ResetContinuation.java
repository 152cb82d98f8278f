/*
 * Keeps TrackingViewModel.loadRouteConditions' state while it is suspended, including the saved
 * layers list and owner. invokeSuspend stores the result, sets the sign bit of label as the
 * resumption marker and re-enters loadRouteConditions with null and itself.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/**
 * Continuation state for {@link TrackingViewModel#loadRouteConditions}.
 */
public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public TrackingViewModel owner;
    public List layers;
    public final TrackingViewModel owner2;
    public Object result;

    public ResetContinuation(TrackingViewModel owner2, ContinuationImpl continuation) {
        super(continuation);

        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;

        return this.owner2.loadRouteConditions(null, this);
    }
}
