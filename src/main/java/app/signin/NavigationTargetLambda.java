/*
 * Navigates away once the observed AccountUiState reports the DONE phase, running as a coroutine
 * body. For the HOME exit it calls onHome, and for CONTINUE_SETUP it calls onContinueSetup. A null
 * exit, or any phase other than DONE, does nothing.
 */
package app.signin;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

public final class NavigationTargetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onHome;
    public final Function0 onContinueSetup;
    public final State stateFlow;

    public NavigationTargetLambda(Function0 function0, Function0 function02, State state, Continuation continuation) {
        super(2, continuation);
        this.onHome = function0;
        this.onContinueSetup = function02;
        this.stateFlow = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that carries the same two callbacks and state.
        return new NavigationTargetLambda(this.onHome, this.onContinueSetup, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The fresh instance runs at once, so no run reuses another run's state.
        return ((NavigationTargetLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resumption carrying a failure throws here, before any callback can fire.
        kotlin.ResultKt.throwOnFailure(obj);
        if (((AccountUiState) this.stateFlow.getValue()).getPhase() == SignInStage.DONE) {
            PostAuthAction exit = ((AccountUiState) this.stateFlow.getValue()).getExit();
            // DONE without an exit action navigates nowhere and returns quietly.
            if (exit == null) {
                return Unit.INSTANCE;
            }
            switch (exit) {
                case HOME:
                    this.onHome.invoke();
                    break;
                case CONTINUE_SETUP:
                    this.onContinueSetup.invoke();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
