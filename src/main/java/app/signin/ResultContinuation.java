/*
 * Holds the suspension state for PhoneSignInHelper.signIn. When resumed, it stores the result,
 * sets the top bit of label, and calls signIn again with null and this object.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public final PhoneSignInHelper owner;
    public Object result;

    public ResultContinuation(PhoneSignInHelper phoneSignInHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = phoneSignInHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.signIn(null, this);
    }
}
