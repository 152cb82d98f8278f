/*
 * Holds RideResume.restore's suspended state: a saved owner, the resume label and the result.
 * invokeSuspend stores the result, sets the sign bit of label as the resumption marker and calls
 * the static restore with the original owner and itself.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link RideResume#restore}. */
public final class ProviderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RideResume owner2;
    public RideResume owner;

    public ProviderContinuation(RideResume owner2, Continuation continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        return RideResume.restore(this.owner2, this);
    }
}
