/*
 * Zero-argument callback that runs one of two navigation actions on the object it holds, chosen by
 * kind and steered by the boolean flag. It always returns Unit.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import app.ride2.CreateRideActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingAction implements Function0 {

    /**
     * 0 works on a NavHostController; any other value works on CreateRideActions.
     */
    public final int kind;
    public final boolean showOnboarding;
    public final Object screen;

    /**
     * The screen argument must be a NavHostController when kind is 0 and a CreateRideActions otherwise, or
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
                NavHostController controller = (NavHostController) this.screen;
                // True pushes the "onboarding" route with no options or extras; false pops the
                // current back stack entry.
                if (z) {
                    controller.navigate("onboarding", null, null);
                } else {
                    controller.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                // Here true invokes the onBack function and false invokes onStepBack, each with no
                // arguments.
                boolean z2 = this.showOnboarding;
                CreateRideActions actions = (CreateRideActions) this.screen;
                (z2 ? actions.getOnBack() : actions.getOnStepBack()).invoke();
                return Unit.INSTANCE;
        }
    }
}
