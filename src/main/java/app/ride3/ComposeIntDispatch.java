/*
 * Re-runs one of three composables that need only the route preview state: kind 0 calls
 * TripScreensKt.showDistanceInfo, kind 1 calls TripScreensKt.showAlertStatus, and kinds 2, 3 and
 * every other value call ReminderTimes.showAlarm. The Composer is taken from the first argument
 * and the stored mask is passed on with bit 0 set and run through updateChangedFlags.
 */
package app.ride3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeIntDispatch implements Function2 {

    /**
     * Any value other than 0 or 1, negatives included, leads to showAlarm.
     */
    public final int kind;
    public final RoutePreviewUiState state;
    public final int changed;

    public ComposeIntDispatch(RoutePreviewUiState state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0: {
                // Example: a stored mask of 2 is sent to updateChangedFlags as 3, and the value it
                // returns is what the composable receives.
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showDistanceInfo(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showAlertStatus(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showAlarm(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showAlarm(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showAlarm(this.state, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
