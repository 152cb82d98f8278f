/*
 * Holds a route preview state, the RideViewModel and a Compose changed mask, and when called with
 * a Composer re-runs one of three TripScreensKt composables that take both the state and the view
 * model. Kinds 0 and 1 call showItemList, 2 and 3 call showShareSection, and 4 or any other value
 * calls showServices. Each call receives the stored mask with bit 0 set and adjusted by
 * updateChangedFlags, and the result is Unit.
 */
package app.ride3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeDispatch implements Function2 {

    /**
     * Read once per call; for example a kind of 7 falls to the default branch and shows the
     * services section.
     */
    public final int kind;
    public final RoutePreviewUiState state;
    public final RideViewModel owner;
    /**
     * Passed on as this.changed | 1, so a stored 0 becomes 1 before updateChangedFlags.
     */
    public final int changed;

    public ComposeDispatch(RoutePreviewUiState state, RideViewModel owner, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showItemList(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showItemList(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showShareSection(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showShareSection(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
            case 4: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showServices(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showServices(this.state, this.owner, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
