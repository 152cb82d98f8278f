/*
 * Redraws AuthScreensKt.AuthScaffold with every value captured from the original call, as a
 * recomposition callback. These values are the enabled and loading flags, the submit, back and
 * resend callbacks, the modifier, phone, email, name, code and content. The fields are forwarded
 * in constructor order, so a new scaffold parameter needs the constructor, the fields and this
 * call changed together.
 */
package app.signin;

import kotlin.Unit;
import app.auth.ui.AuthScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitActionLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onSubmit;
    /**
     * This is the Modifier passed as the scaffold's third argument.
     */
    public final androidx.compose.ui.Modifier repository;
    public final String phone;
    public final String email;
    public final String name;
    public final boolean isLoading;
    public final boolean isSecondary;
    public final Function0 onBack;
    public final String code;
    public final Function0 onResend;
    /**
     * This is the composable content passed as the scaffold's twelfth argument.
     */
    public final Function2 sheetState;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * The last three ints fill flagsA, flagsB and flagsC in that order.
     */
    public SubmitActionLambda(boolean z, Function0 function0, androidx.compose.ui.Modifier holder, String str, String str2, String str3, boolean z2, boolean z3, Function0 function02, String str4, Function0 function03, Function2 sheetState, int i, int i2, int i3) {
        this.enabled = z;
        this.onSubmit = function0;
        this.repository = holder;
        this.phone = str;
        this.email = str2;
        this.name = str3;
        this.isLoading = z2;
        this.isSecondary = z3;
        this.onBack = function02;
        this.code = str4;
        this.onResend = function03;
        this.sheetState = sheetState;
        this.flagsA = i;
        this.flagsB = i2;
        this.flagsC = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        boolean z = this.enabled;
        Function0 function0 = this.onSubmit;
        androidx.compose.ui.Modifier holder = this.repository;
        String str = this.phone;
        String str2 = this.email;
        String str3 = this.name;
        boolean z2 = this.isLoading;
        boolean z3 = this.isSecondary;
        Function0 function02 = this.onBack;
        String str4 = this.code;
        Function0 function03 = this.onResend;
        Function2 sheetState = this.sheetState;
        // flagsA gets bit 0 set before updateChangedFlags, flagsB only passes through
        // updateChangedFlags, and flagsC reaches the scaffold unchanged.
        int i = this.flagsA | 1;
        int i2 = this.flagsB;
        AuthScreensKt.AuthScaffold(z, function0, holder, str, str2, str3, z2, z3, function02, str4, function03, sheetState, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2), this.flagsC);
        return Unit.INSTANCE;
    }
}
