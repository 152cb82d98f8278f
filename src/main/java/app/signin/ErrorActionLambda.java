/*
 * Redraws AuthScreensKt.ErrorMessage for one captured AuthError with the supplied Composer. It
 * serves as a recomposition callback, and both kind values do the same work.
 */
package app.signin;

import kotlin.Unit;
import app.auth.ui.AuthScreensKt;
import kotlin.jvm.functions.Function2;

public final class ErrorActionLambda implements Function2 {
    public final int kind;
    public final AuthError error;
    /**
     * These are the change flags from the original call, reused on every redraw.
     */
    public final int flags;

    /**
     * The constructor takes the error first, then the flags, then the kind, which is a different
     * order from the fields.
     */
    public ErrorActionLambda(AuthError authError, int i, int i2) {
        this.kind = i2;
        this.error = authError;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                AuthError authError = this.error;
                // Bit 0 is set on the stored flags before they pass through updateChangedFlags, so
                // each redraw sends the same adjusted value.
                int i = this.flags | 1;
                AuthScreensKt.ErrorMessage(authError, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i));
                unit = Unit.INSTANCE;
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                AuthError authError2 = this.error;
                int i2 = this.flags | 1;
                AuthScreensKt.ErrorMessage(authError2, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
