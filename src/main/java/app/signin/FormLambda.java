/*
 * Restart lambda for the auth card: each invocation calls RideScreens.authCard again with the
 * values captured at construction. These are the title resource, enabled flag, action callback,
 * icon, phone, code, message, loading and error flags, done callback and content slot.
 */
package app.signin;

import app.schedule.RideScreens;
import androidx.compose.runtime.internal.ComposableLambda;
import graphics.IconImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FormLambda implements Function2 {
    public final int titleRes;
    public final boolean enabled;
    public final Function0 onAction;
    public final IconImage icon;
    public final String phone;
    public final String code;
    public final String message;
    public final boolean isLoading;
    public final boolean isError;
    public final Function0 onDone;
    public final ComposableLambda content;
    /**
     * Changed bitmask of the original call; its low bit is set before each re-invocation.
     */
    public final int changedBits;
    /**
     * Defaults mask from the original call, forwarded unchanged as authCard's last argument.
     */
    public final int defaultBits;

    public FormLambda(int i, boolean z, Function0 function0, IconImage iconImage, String str, String str2, String str3, boolean z2, boolean z3, Function0 function02, ComposableLambda composableLambda, int i2, int i3) {
        this.titleRes = i;
        this.enabled = z;
        this.onAction = function0;
        this.icon = iconImage;
        this.phone = str;
        this.code = str2;
        this.message = str3;
        this.isLoading = z2;
        this.isError = z3;
        this.onDone = function02;
        this.content = composableLambda;
        this.changedBits = i2;
        this.defaultBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags turns the captured mask, with bit 1 set, into the flags for this
        // call; the int passed to invoke is not consulted.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Default bits are passed as they are, so authCard sees the same defaults as on the
        // first call.
        int defaults = this.defaultBits;
        IconImage icon = this.icon;
        ComposableLambda content = this.content;
        // The Composer received by invoke goes to authCard, so the card is redrawn into the
        // current composition.
        RideScreens.authCard(this.titleRes, this.enabled, this.onAction, icon, this.phone, this.code, this.message, this.isLoading, this.isError, this.onDone, content, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
