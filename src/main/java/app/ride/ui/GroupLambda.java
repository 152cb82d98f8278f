/*
 * Replays RideCardComponents.RideCard with the card model, click handler, profile mode, content
 * and footer captured at construction, plus the caller's changed flags. Both branches of invoke
 * make the same call, so kind does not change what is rendered.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupLambda implements Function2 {
    /**
     * Any value is accepted; 0 and every other value lead to identical calls.
     */
    public final int kind;
    public final RideCardModel state;
    public final Function0<Unit> onClick;
    public final ProfileMode mode;
    public final Function0<Unit> content;
    public final Function0<Unit> footer;
    public final int changedFlags;

    public GroupLambda(RideCardModel state, Function0<Unit> onClick, ProfileMode mode, Function0<Unit> content, Function0<Unit> footer, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.mode = mode;
        this.content = content;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // changedFlags | 1 forces the lowest bit, so 2 becomes 3, before
                // updateChangedFlags; the flags passed on derive only from changedFlags.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.RideCard(this.state, this.onClick, this.mode, this.content, this.footer, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideCardComponents.RideCard(this.state, this.onClick, this.mode, this.content, this.footer, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
