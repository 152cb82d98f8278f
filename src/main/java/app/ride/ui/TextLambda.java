/*
 * Replays a labelled-icon composable with the ImageVector, text, enabled flag and both flag words
 * captured at construction. Each invoke rebuilds the changed flags and returns Unit.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ride2.RideScreenKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders IconLabel. Any other value, negatives included, renders InfoRow with the same
 * modifier, text, enabled and flags.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    /**
     * Holds the ImageVector drawn by IconLabel or InfoRow, not a Modifier.
     */
    public final ImageVector modifier;
    public final String text;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    /**
     * kind comes last, after the two int flag words, so the argument order must be kept exactly.
     */
    public TextLambda(ImageVector modifier, String text, boolean enabled, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Bit 0 of changedFlags is forced on, so 0 becomes 1, before updateChangedFlags;
                // flags reaches the callee unchanged.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.INSTANCE.IconLabel(this.modifier, this.text, this.enabled, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideScreenKt.InfoRow(this.modifier, this.text, this.enabled, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
