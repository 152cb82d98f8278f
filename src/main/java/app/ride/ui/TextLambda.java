package app.ride.ui;

import K.Composer;
import K.ComposeUtils;
import app.ride.ui2.RideScreenKt;
import j0.ModifierHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders IconLabel. Any other value, negatives included, renders InfoText with the same
 * modifier, text, enabled and flags.
 */
public final class TextLambda implements Function2 {
    public final int kind;
    public final ModifierHolder modifier;
    public final String text;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    public TextLambda(ModifierHolder modifier, String text, boolean enabled, int changedFlags, int flags, int kind) {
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
                // flags is passed through untouched as the last argument. Only changedFlags gets
                // bit 0 set.
                int updated = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.IconLabel(this.modifier, this.text, this.enabled, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                RideScreenKt.InfoText(this.modifier, this.text, this.enabled, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
