/*
 * Function2 used as a Compose restart block. When invoked with a Composer, it calls
 * AvailabilityPrompt again with the captured availability, confirm and dismiss callbacks and
 * modifier, so the prompt can be recomposed on its own. kind is stored, but both switch branches
 * make the same call.
 */
package app.location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.auth.ui.AvailabilityPromptKt;

/**
 * Recomposition lambda that calls {@link AvailabilityPromptKt#AvailabilityPrompt} again with the captured arguments.
 */
public final class PromptScreenLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final FixAvailability mode;
    public final int flags;
    public final int kind;

    public PromptScreenLambda(FixAvailability mode, Function0 onConfirm, Function0 onDismiss, Modifier modifier,
                              int flags, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                // The captured flags, with bit 0 set, go through updateChangedFlags before being
                // reused as the changed argument for the restarted call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                Function0 function0 = this.onDismiss;
                Modifier modifier = this.modifier;
                // Only the Composer argument is used. The second invoke argument is ignored.
                AvailabilityPromptKt.AvailabilityPrompt(this.mode, this.onConfirm, function0, modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                Function0 function0 = this.onDismiss;
                Modifier modifier = this.modifier;
                AvailabilityPromptKt.AvailabilityPrompt(this.mode, this.onConfirm, function0, modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
