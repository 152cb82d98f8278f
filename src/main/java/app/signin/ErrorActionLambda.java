package app.signin;

import Y4.Unit;
import app.auth.ui.AuthScreensKt;
import m5.Function2;

/**
 * Redraws ErrorMessage for a captured error. Both kinds take the same call with the same
 * arguments.
 */
public final class ErrorActionLambda implements Function2 {
    public final int kind;
    public final AuthError error;
    public final int flags;

    /**
     * kind comes last among the arguments and only selects the branch. flags is passed with its
     * low bit set.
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
                K.Composer composer = (K.Composer) obj;
                AuthError authError = this.error;
                int i = this.flags | 1;
                AuthScreensKt.ErrorMessage(authError, composer, K.d_2.updateChangedFlags(i));
                unit = Unit.INSTANCE;
                break;
            default:
                K.Composer composer2 = (K.Composer) obj;
                AuthError authError2 = this.error;
                int i2 = this.flags | 1;
                AuthScreensKt.ErrorMessage(authError2, composer2, K.d_2.updateChangedFlags(i2));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
