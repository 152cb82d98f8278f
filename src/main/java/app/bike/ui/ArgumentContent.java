/*
 * Wraps an int value, a callback and a flags word so that one of two composables can be called
 * again later with a Composer. Kind 0 calls FuelScreenKt.renderLevelPicker and any other kind
 * calls RideScreens.durationLabel, each with value, content and the adjusted flags.
 */
package app.bike.ui;

import app.schedule.RideScreens;

/**
 * The type of content must match kind: kotlin.jvm.functions.Function1 for 0 and kotlin.jvm.functions.Function0 otherwise. Otherwise the cast
 * throws ClassCastException.
 */
public final class ArgumentContent implements kotlin.jvm.functions.Function2 {

    public final int value;
    public final kotlin.Function content;
    public final int flags;
    public final int kind;

    public ArgumentContent(int value, kotlin.Function content, int flags, int i) {
        this.kind = i;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // ORing 1 sets the lowest bit whatever flags held, so a flags of 6 reaches
                // updateChangedFlags as 7.
                FuelScreenKt.renderLevelPicker(this.value, (kotlin.jvm.functions.Function1) this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                RideScreens.durationLabel(this.value, (kotlin.jvm.functions.Function0) this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
