/*
 * Redraws one single-line input composable, chosen by kind, with the captured text, one-argument
 * callback and no-argument callback, as a recomposition callback. Kind 0 draws
 * AuthScreensKt.PhoneHint, kind 1 PhoneField, kind 2 EmailField, and any other value
 * RideScreens.inputField. All four receive the same three values and the stored flags with bit 0
 * set, passed through updateChangedFlags.
 */
package app.signin;

import kotlin.Unit;
import app.auth.ui.AuthScreensKt;
import app.schedule.RideScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StepActionLambda implements Function2 {
    /**
     * This no-argument callback is passed as the third argument to every field.
     */
    public final Function0 owner;
    public final Function1 callback;
    public final int flags;
    public final int kind;
    /**
     * This text goes to whichever field kind selects, including the email and ride inputs.
     */
    public final String phone;

    /**
     * Argument order is text, one-argument callback, no-argument callback, flags, kind, which
     * differs from the field order.
     */
    public StepActionLambda(String str, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.phone = str;
        this.callback = function1;
        this.owner = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                String str = this.phone;
                Function1 function1 = this.callback;
                Function0 function0 = this.owner;
                int i = this.flags | 1;
                AuthScreensKt.PhoneHint(str, function1, function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i));
                unit = Unit.INSTANCE;
                break;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                String str2 = this.phone;
                Function1 function12 = this.callback;
                Function0 function02 = this.owner;
                int i2 = this.flags | 1;
                AuthScreensKt.PhoneField(str2, function12, function02, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
                unit = Unit.INSTANCE;
                break;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                String str3 = this.phone;
                Function1 function13 = this.callback;
                Function0 function03 = this.owner;
                int i3 = this.flags | 1;
                AuthScreensKt.EmailField(str3, function13, function03, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i3));
                unit = Unit.INSTANCE;
                break;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                String str4 = this.phone;
                Function1 function14 = this.callback;
                Function0 function04 = this.owner;
                int i4 = this.flags | 1;
                RideScreens.inputField(str4, function14, function04, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i4));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
