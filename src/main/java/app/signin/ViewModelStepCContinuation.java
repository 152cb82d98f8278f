/*
 * Holds the suspension state for PhoneAuthRepository.sendEmailSignInLink, keeping the repository,
 * a saved repository reference, the label and the result. When resumed, it re-enters
 * sendEmailSignInLink with null and itself.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelStepCContinuation extends ContinuationImpl {
    public int label;
    public final PhoneAuthRepository owner;
    public PhoneAuthRepository state;
    public Object result;

    public ViewModelStepCContinuation(PhoneAuthRepository phoneAuthRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = phoneAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendEmailSignInLink(null, this);
    }
}
