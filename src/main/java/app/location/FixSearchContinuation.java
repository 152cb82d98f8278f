/*
 * Keeps RideRouteLoader.loadRoute's state while it is suspended: the loader, FixModel, Trip and
 * TripDay it saved, plus label and result. invokeSuspend stores the resumed value and calls
 * loadRoute again with null and this continuation.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.FixModel;
import app.ride.Trip;
import app.ride.TripDay;

/**
 * Continuation state for {@link RideRouteLoader#loadRoute}.
 */
public final class FixSearchContinuation extends ContinuationImpl {
    public final RideRouteLoader owner;
    public Object result;
    public int label;
    public RideRouteLoader model;
    public FixModel fixModel;
    public Trip state;
    public TripDay settings;

    public FixSearchContinuation(RideRouteLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // The high bit marks this call as a resumption.
        this.label |= 0x80000000;
        return this.owner.loadRoute(null, this);
    }
}
