/*
 * Suspended state of RideResume.persist: the ActiveRide and owner it saved, the resume label and
 * the last result. On resume, invokeSuspend records the result, flags label and calls the static
 * persist with the original owner, null and this continuation.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ride.ActiveRide;

/**
 * Continuation state for {@link RideResume#persist}.
 */
public final class ProviderStartContinuation extends ContinuationImpl {
    public ActiveRide state;
    public RideResume owner;
    public final RideResume owner2;
    public int label;
    public Object result;

    public ProviderStartContinuation(RideResume owner2, Continuation continuation) {
        super(continuation);

        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        return RideResume.persist(this.owner2, null, this);
    }
}
