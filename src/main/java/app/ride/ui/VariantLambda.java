/*
 * Replays RideUiUtils.renderStatusBanner with the selected and expanded states, the leading and
 * trailing lambdas, the ImageVector and the captured changed flags. All three branches of invoke
 * make the identical call, so every kind, including values outside 0 to 2, renders the same
 * banner.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ride.ui2.RideUiUtils;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VariantLambda implements Function2 {
    public final int kind;
    public final boolean selected;
    public final Function0<Unit> leading;
    public final boolean expanded;
    /**
     * Holds the ImageVector given to renderStatusBanner, despite its name.
     */
    public final ImageVector modifier;
    public final Function0<Unit> trailing;
    /**
     * Flags of the original call; each invoke sets bit 0 before updateChangedFlags, so 12 is
     * passed into that update as 13.
     */
    public final int changedFlags;

    /**
     * The two booleans and two lambdas alternate, and leading and trailing share one type, so
     * swapping them compiles but changes which lambda goes where.
     */
    public VariantLambda(boolean selected, Function0<Unit> leading, boolean expanded, ImageVector modifier, Function0<Unit> trailing, int changedFlags, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.leading = leading;
        this.expanded = expanded;
        this.modifier = modifier;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideUiUtils.renderStatusBanner(this.selected, this.leading, this.expanded, this.modifier, this.trailing, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideUiUtils.renderStatusBanner(this.selected, this.leading, this.expanded, this.modifier, this.trailing, composer, updated);
                return Unit.INSTANCE;
            }
            // Reached by kind 2 and by any other value that is not 0 or 1.
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideUiUtils.renderStatusBanner(this.selected, this.leading, this.expanded, this.modifier, this.trailing, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
