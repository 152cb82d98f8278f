package app.signin;

import Y4.Unit;
import d5.Continuation;
import f5.SuspendLambda;
import m5.Function0;
import m5.Function2;

/**
 * Suspend effect that fires the done callback at most once per run. It only fires when the sign-in
 * step reads DONE; any other step is a no-op.
 */
public final class SignedInDoneCallbackLambda extends SuspendLambda implements Function2 {
    public final Function0 onDone;
    public final K.d0_2 stateFlow;

    public SignedInDoneCallbackLambda(Function0 function0, K.d0_2 state, Continuation continuation) {
        super(2, continuation);
        this.onDone = function0;
        this.stateFlow = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignedInDoneCallbackLambda(this.onDone, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, so runs never share state.
        return ((SignedInDoneCallbackLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.o_2.throwOnFailure(obj);
        // The state is read once per run, so a later change to DONE needs another run to be seen.
        if (((PhoneSignInUiState) this.stateFlow.getValue()).step == SignInStep.DONE) {
            this.onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
