/*
 * Replays one of two composables, chosen by which constructor built the instance. The Photo and
 * AvatarSize constructor sets kind 0 and renders RiderBadges.RiderName; the Function1 and
 * Function2 constructor sets kind 1 and renders RideButtonKt.ActionButton. The Object fields are
 * cast back to their constructor types at call time, and both paths pass defaultFlags through
 * unchanged.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    /**
     * Fixed by the constructor used and never passed in, so only 0 and 1 occur.
     */
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    /**
     * content, bottomBar and shape hold different types per kind. Kind 0 stores Photo, AvatarSize
     * and Color; kind 1 stores Function1, Function2 and ComposableLambda.
     */
    public final Object content;
    public final Object bottomBar;
    public final Object shape;
    public final int changedFlags;
    public final int defaultFlags;

    public DialogLambda(Modifier modifier, String text, boolean enabled, Function1 content, Function2 bottomBar, ComposableLambda shape, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.content = content;
        this.bottomBar = bottomBar;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Argument order differs from the other constructor: text comes before modifier here.
     */
    public DialogLambda(String text, Modifier modifier, Photo photo, AvatarSize avatarSize, boolean enabled, Color style, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.content = photo;
        this.bottomBar = avatarSize;
        this.enabled = enabled;
        this.shape = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Bit 0 of changedFlags is set before updateChangedFlags, so 4 becomes 5;
                // rawChanged must be an Integer or the cast throws.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RiderBadges.RiderName(this.text, this.modifier, (Photo) this.content, (AvatarSize) this.bottomBar, this.enabled, (Color) this.shape, composer, updated, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, which with these two constructors means kind 1.
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideButtonKt.ActionButton(this.modifier, this.text, this.enabled, (Function1) this.content, (Function2) this.bottomBar, (ComposableLambda) this.shape, composer, updated, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
