/*
 * Preserves RideResume.observe's state between suspensions: the owner and ActiveRide it saved, the
 * resume label and the last result. invokeSuspend records the result, marks label as a resumption
 * and re-enters observe with itself.
 */
package app.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ride.ActiveRide;

/** Continuation state for {@link RideResume#observe}. */
public final class ObserveContinuation extends ContinuationImpl {
    public int label;
    public RideResume owner;
    public final RideResume owner2;
    public Object result;
    public ActiveRide state;

    public ObserveContinuation(RideResume owner2, ContinuationImpl continuation) {
        super(continuation);

        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;

        return this.owner2.observe(this);
    }
}
