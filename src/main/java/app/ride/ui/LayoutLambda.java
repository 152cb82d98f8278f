/*
 * Replays RideCardComponents.RideItem with everything the original call took: the card model, back
 * and next callbacks, modifier, LayoutDensity, ProfileMode, header, body and footer lambdas, and
 * both flag words. Both branches of invoke issue the identical call, so kind has no effect on the
 * output.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final int kind;
    public final RideCardModel state;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onNext;
    public final Modifier modifier;
    public final LayoutDensity density;
    public final ProfileMode mode;
    public final Function0<Unit> header;
    public final Function0<Unit> body;
    public final Function0<Unit> footer;
    public final int changedFlags;
    /**
     * Passed through untouched; unlike changedFlags it never goes through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * kind is the last parameter, after both int flag words, so swapping it with either of them
     * would compile and quietly change the flags.
     */
    public LayoutLambda(RideCardModel state, Function0<Unit> onBack, Function0<Unit> onNext, Modifier modifier, LayoutDensity density, ProfileMode mode, Function0<Unit> header, Function0<Unit> body, Function0<Unit> footer, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onBack = onBack;
        this.onNext = onNext;
        this.modifier = modifier;
        this.density = density;
        this.mode = mode;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Only changedFlags is adjusted: bit 0 is set, so 10 becomes 11, while
                // defaultFlags goes to RideItem exactly as stored.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.RideItem(this.state, this.onBack, this.onNext, this.modifier, this.density, this.mode, this.header, this.body, this.footer, composer, updated, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.RideItem(this.state, this.onBack, this.onNext, this.modifier, this.density, this.mode, this.header, this.body, this.footer, composer, updated, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
