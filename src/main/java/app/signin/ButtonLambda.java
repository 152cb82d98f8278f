/*
 * A Compose restart lambda: when invoked with a Composer, it calls RideScreens.nameStep for kind 0
 * or RideScreens.codeStep for any other kind. Both get the same captured state, three callbacks
 * and recomputed changed flags, and the lambda returns Unit.
 */
package app.signin;

import app.schedule.RideScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ButtonLambda implements Function2 {
    /**
     * Picks the step to redraw; only 0 selects nameStep, and every other value falls to codeStep.
     */
    public final int kind;
    public final SignInUiState state;
    public final Function0 onBack;
    public final Function1 onInput;
    public final Function0 onResend;
    /**
     * Changed bitmask from the call that created this lambda, reused on every re-invocation.
     */
    public final int changed;

    public ButtonLambda(SignInUiState signInUiState, Function0<Unit> function0, Function1<? super String, Unit> function1, Function0<Unit> function02, int i, int i2) {
        this.kind = i2;
        this.state = signInUiState;
        this.onBack = function0;
        this.onInput = function1;
        this.onResend = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets the lowest bit of the captured mask before updateChangedFlags adjusts
                    // it for the re-invoked call; the int argument of invoke plays no part.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RideScreens.nameStep(this.state, this.onBack, this.onInput, this.onResend, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RideScreens.codeStep(this.state, this.onBack, this.onInput, this.onResend, composer2, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
