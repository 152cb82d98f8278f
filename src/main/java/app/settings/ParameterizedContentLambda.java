/*
 * Restart lambda for AboutScreenKt.CreditEntry. It passes the two captured integers to that
 * function, along with the captured changed mask after setting its lowest bit and passing it
 * through updateChangedFlags.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ParameterizedContentLambda implements Function2 {
    public final int first;
    public final int second;
    public final int changed;

    public ParameterizedContentLambda(int first, int second, int changed) {
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AboutScreenKt.CreditEntry(first, second, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
