/*
 * Holds the suspension state for PhoneAuthRepository.signInWithOtp, keeping the repository, a
 * saved repository reference, the label and the result. When resumed, it re-enters signInWithOtp
 * with null arguments and itself.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelStepDContinuation extends ContinuationImpl {
    public int label;
    public final PhoneAuthRepository owner;
    public PhoneAuthRepository state;
    public Object result;

    public ViewModelStepDContinuation(PhoneAuthRepository phoneAuthRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = phoneAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithOtp(null, null, this);
    }
}
