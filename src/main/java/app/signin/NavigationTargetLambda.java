package app.signin;

import A0.NoWhenBranchMatchedException;
import Y4.Unit;
import d5.Continuation;
import f5.SuspendLambda;
import m5.Function0;
import m5.Function2;

/**
 * Suspend effect that picks the exit callback once sign-in reaches DONE, based on the stored exit
 * action.
 */
public final class NavigationTargetLambda extends SuspendLambda implements Function2 {
    public final Function0 onHome;
    public final Function0 onContinueSetup;
    public final K.d0_2 stateFlow;

    public NavigationTargetLambda(Function0 function0, Function0 function02, K.d0_2 state, Continuation continuation) {
        super(2, continuation);
        this.onHome = function0;
        this.onContinueSetup = function02;
        this.stateFlow = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigationTargetLambda(this.onHome, this.onContinueSetup, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationTargetLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.o_2.throwOnFailure(obj);
        // Before DONE, or with no exit stored, the effect returns without calling either callback.
        if (((AccountUiState) this.stateFlow.getValue()).phase == SignInStage.DONE) {
            // State is read again here, so exit comes from the value current at this point.
            PostAuthAction exit = ((AccountUiState) this.stateFlow.getValue()).exit;
            if (exit == null) {
                return Unit.INSTANCE;
            }
            // Only HOME and CONTINUE_SETUP are handled. Any other constant throws.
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
