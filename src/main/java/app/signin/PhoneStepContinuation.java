/*
 * Holds the suspension state for PhoneAuthRepository.completeEmailSignInIfLink, keeping a
 * repository, a phone string, the label and the result. When resumed, it calls that method again
 * with null arguments and itself.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneStepContinuation extends ContinuationImpl {
    public int label;
    public final PhoneAuthRepository owner;
    public PhoneAuthRepository state;
    public Object result;
    public String phone;

    public PhoneStepContinuation(PhoneAuthRepository phoneAuthRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = phoneAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.completeEmailSignInIfLink(null, null, this);
    }
}
