/*
 * Holds the suspension state for NetworkClient.request, along with a PhoneSignInViewModel. When
 * resumed, it records the result, sets the top bit of label, and calls request again with null and
 * itself.
 */
package app.signin;

import A.NetworkClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PhoneSignInViewModel state;
    public final NetworkClient caller;

    public StateContinuation(NetworkClient networkClient, Continuation continuation) {
        super(continuation);
        this.caller = networkClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.caller.request(null, this);
    }
}
