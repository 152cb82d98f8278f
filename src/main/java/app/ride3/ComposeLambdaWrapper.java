/*
 * Carries the route preview state, three Function0 callbacks and a changed mask, and when called
 * with a Composer invokes TripComponentsKt.inviteSection with them. The 0 branch and the default
 * branch make the identical call, so the kind value does not change what runs.
 */
package app.ride3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaWrapper implements Function2 {

    public final int kind;
    public final RoutePreviewUiState state;
    public final Function0 onLoad;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    /**
     * Passed as flags | 1 through updateChangedFlags; an even mask such as 8 reaches the call as
     * 9.
     */
    public final int flags;

    public ComposeLambdaWrapper(RoutePreviewUiState state, Function0 onLoad, Function0 onSuccess, Function0 onFailure, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onLoad = onLoad;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The callbacks go in onLoad, onSuccess, onFailure order, matching the
                // constructor, so swapping constructor arguments swaps the roles inviteSection
                // sees.
                TripComponentsKt.inviteSection(this.state, this.onLoad, this.onSuccess, this.onFailure, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TripComponentsKt.inviteSection(this.state, this.onLoad, this.onSuccess, this.onFailure, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
