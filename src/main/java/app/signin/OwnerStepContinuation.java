/*
 * Holds the suspension state for SignInViewModel.decideNextStep. When resumed, it stores the
 * result, sets the top bit of label, and re-enters decideNextStep with this object.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SignInViewModel owner;

    public SignInViewModel flowOwner;

    public OwnerStepContinuation(SignInViewModel signInViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = signInViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.decideNextStep(this);
    }
}
