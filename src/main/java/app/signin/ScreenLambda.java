/*
 * Restart lambda that redraws the error screen. Invoking it calls RideScreens.errorMessage with
 * the captured CodeError and the stored changed mask, low bit set and passed through
 * updateChangedFlags.
 */
package app.signin;

import app.schedule.RideScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final CodeError screen;
    public final int changed;

    public ScreenLambda(CodeError codeError, int i, int i2) {
        this.kind = i2;
        this.screen = codeError;
        // Changed bitmask of the original call, reused on every re-invocation.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // both kinds render the same screen
        switch (kind) {
            case 0:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The Composer comes from invoke's first argument; the int second argument
                    // does not affect the call.
                    RideScreens.errorMessage(this.screen, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RideScreens.errorMessage(this.screen, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
