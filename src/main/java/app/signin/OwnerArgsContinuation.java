/*
 * Holds the suspension state for EmailLinkViewModel.completeEmailLinkSignIn, keeping two saved
 * arguments, the label and the result. When resumed, it calls that method again with null and
 * itself.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerArgsContinuation extends ContinuationImpl {
    public Object firstArg;
    public int label;
    public final EmailLinkViewModel owner;
    public Object result;
    public Object secondArg;

    public OwnerArgsContinuation(EmailLinkViewModel emailLinkViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = emailLinkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.completeEmailLinkSignIn(null, this);
    }
}
