/*
 * Calls onDone once the observed SignInUiState has reached SignInStep.DONE, and otherwise does
 * nothing, running as a coroutine body. create rebuilds it with the same callback and state, and
 * invoke runs that fresh copy immediately.
 */
package app.signin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

public final class SignedInDoneCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onDone;
    public final State stateFlow;

    public SignedInDoneCallbackLambda(Function0 function0, State state, Continuation continuation) {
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
        return ((SignedInDoneCallbackLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption throws here, so onDone cannot run.
        kotlin.ResultKt.throwOnFailure(obj);
        // The state is read when the body runs, so only the value at that moment decides the
        // outcome.
        if (((SignInUiState) this.stateFlow.getValue()).getStep() == SignInStep.DONE) {
            this.onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
