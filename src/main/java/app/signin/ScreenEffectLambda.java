/*
 * Redraws a framed container with the captured modifier and content, as a recomposition callback.
 * Kind 0 redraws AuthScreensKt.ContentBox, and any other kind redraws RideScreens.framedContent
 * with identical arguments.
 */
package app.signin;

import kotlin.Unit;
import app.auth.ui.AuthScreensKt;
import app.schedule.RideScreens;
import kotlin.jvm.functions.Function2;

public final class ScreenEffectLambda implements Function2 {
    public final androidx.compose.ui.Modifier owner;
    /**
     * This is the content lambda, passed as the container's second argument.
     */
    public final Function2 sheetState;
    public final int flags;
    public final int kind;
    public final int requestCode;

    /**
     * Constructor order is modifier, content, requestCode, flags, kind, so kind comes last.
     */
    public ScreenEffectLambda(androidx.compose.ui.Modifier modifier, Function2 sheetState, int i, int i2, int i3) {
        this.kind = i3;
        this.owner = modifier;
        this.sheetState = sheetState;
        this.requestCode = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.ui.Modifier modifier = this.owner;
                Function2 sheetState = this.sheetState;
                // Only requestCode gets bit 0 set and passes through updateChangedFlags. The flags
                // value goes to the container unchanged as its last argument.
                int i = this.requestCode | 1;
                int i2 = this.flags;
                AuthScreensKt.ContentBox(modifier, sheetState, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i), i2);
                unit = Unit.INSTANCE;
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                androidx.compose.ui.Modifier modifier2 = this.owner;
                Function2 sheetState2 = this.sheetState;
                int i3 = this.requestCode | 1;
                int i4 = this.flags;
                RideScreens.framedContent(modifier2, sheetState2, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i3), i4);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
