/*
 * Keeps the suspended state of NetworkClient.probe, its saved timeout and owner, the resume label
 * and the last result. invokeSuspend stores the result, marks label as a resumption and re-enters
 * probe with itself as the continuation.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import network.NetworkClient;

/**
 * Continuation state for {@link NetworkClient#probe}.
 */
public final class CheckContinuation extends ContinuationImpl {
    public long timeout;
    public NetworkClient owner;
    public int label;
    public Object result;
    public final NetworkClient owner2;

    public CheckContinuation(NetworkClient owner2, Continuation continuation) {
        super(continuation);

        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        return this.owner2.probe(null, this);
    }
}
