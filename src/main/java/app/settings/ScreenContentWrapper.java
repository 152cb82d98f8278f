/*
 * Restart lambda for three composables that each take a size and two other values. The target is
 * chosen by kind and receives the captured arguments plus a changed mask that has its lowest bit
 * set and has been passed through updateChangedFlags.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import O1.ComposeFactory;

import app.bike.ui.BikeScreens;
import app.ride4.RideDetailsKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenContentWrapper implements Function2 {
    public final int kind;
    public final long size;
    /**
     * first and second are stored as Object and cast in invoke. Kind 0 needs two Function0 values,
     * kind 1 an ImageVector and a String, and other kinds two Strings; any mismatch throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * This constructor fixes kind to 0, so the two callbacks it stores match the casts in the
     * first branch.
     */
    public ScreenContentWrapper(long size, Function0 first, Function0 second, int changed) {
        this.kind = 0;
        this.size = size;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Because second is a String here, this form needs kind 1 or higher; with kind 0, casting
     * second to Function0 would fail.
     */
    public ScreenContentWrapper(Object first, String second, long size, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeFactory.renderSizedPair(size, (Function0) first, (Function0) second, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BikeScreens.labelWithIcon((ImageVector) first, (String) second, size, composer, changedFlags2);
                return Unit.INSTANCE;
            default:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideDetailsKt.StopRow((String) first, (String) second, size, composer, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
