package app.navigation;

import A1.O_2;
import app.ride2.CreateRideActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingAction implements Function0 {

    public final int kind;
    public final boolean showOnboarding;
    public final Object screen;

    /**
     * The screen argument must be an O_2 when kind is 0 and a CreateRideActions otherwise, or
     * invoke throws ClassCastException.
     */
    public OnboardingAction(int i, Object obj, boolean z) {
        this.kind = i;
        this.showOnboarding = z;
        this.screen = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = this.showOnboarding;
                O_2 controller = (O_2) this.screen;
                if (z) {
                    O_2.p(controller, "onboarding", null, 6);
                } else {
                    controller.q();
                }
                return Unit.INSTANCE;
            default:
                // When the flag is set, onBack runs; otherwise onStepBack runs. Exactly one of
                // them fires per call.
                boolean z2 = this.showOnboarding;
                CreateRideActions actions = (CreateRideActions) this.screen;
                (z2 ? actions.onBack : actions.onStepBack).invoke();
                return Unit.INSTANCE;
        }
    }
}
