/*
 * Carries one composable call and its arguments, and on invoke re-runs it with a composer and
 * adjusted flags; kind picks which of three button composables is called.
 */
package app.navigation;

import app.ride.ui.RideCardComponents;
import app.util.RelationUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the wrapped composable with updated change flags.
public final class FlagUpdateLambda implements Function2 {

    /**
     * 0 calls ActionButton, 1 calls RideOptionsButton, and any other value calls ShareButton.
     */
    public final int kind;
    public final j0.f_2 modifier;
    public final Function0 callback;
    public final W.q_2 state;
    public final int changedFlags;

    /**
     * Argument order differs from field order: i is stored as changedFlags and i2 as kind.
     */
    public FlagUpdateLambda(j0.f_2 modifierHolder, Function0 function0, W.q_2 modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifierHolder;
        this.callback = function0;
        this.state = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Bit 0 is forced on before K.d_2.Y, so stored flags 6 are passed in as 7 and 7
                // stays 7.
                int flags = K.d_2.Y(this.changedFlags | 1);
                RelationUtil.ActionButton(this.modifier, this.callback, this.state, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = K.d_2.Y(this.changedFlags | 1);
                RideCardComponents.RideOptionsButton(this.modifier, this.callback, this.state, composer, flags2);
                return Unit.INSTANCE;
            default:
                int flags3 = K.d_2.Y(this.changedFlags | 1);
                RideCardComponents.ShareButton(this.modifier, this.callback, this.state, composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
