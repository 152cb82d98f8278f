/*
 * Replays one of three RideCardComponents parts for an Rc2RideCardModel, chosen by kind: 0 renders
 * the header, 1 and 2 the readiness status, and any other value the divider. Each call rebuilds
 * the flags from the captured changedFlags and returns Unit.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdleLambda implements Function2 {
    /**
     * Kinds 1 and 2 render the same ReadinessStatus, while negative or larger values fall through
     * to RideDivider.
     */
    public final int kind;
    public final Rc2RideCardModel state;
    public final int changedFlags;

    public IdleLambda(Rc2RideCardModel state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Bit 0 is set first, so 8 becomes 9 before updateChangedFlags; rawChanged must be
                // an Integer or the cast throws.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.INSTANCE.RideHeader(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.INSTANCE.ReadinessStatus(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.INSTANCE.ReadinessStatus(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            // Reached for kind 3 and for any other unmatched value, negatives included.
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.INSTANCE.RideDivider(this.state, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
