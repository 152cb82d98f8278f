/*
 * Holds a route preview state, a date and a Compose changed mask, and when called with a Composer
 * re-runs one of three date or time composables with them. The kind code picks the target: 0 calls
 * TripScreensKt.showSunTimes, 1 and 2 call ReminderTimes.showDateCard, and 3, 4, 5 and any other
 * value call ReminderTimes.showTime. Every branch hands over the mask with bit 0 set and passed
 * through updateChangedFlags, then returns Unit.
 */
package app.ride3;

import java.time.LocalDate;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeDateDispatch implements Function2 {

    /**
     * Fixed at construction; values below 0 or above 5 reach the default branch and behave like 3.
     */
    public final int kind;
    public final RoutePreviewUiState state;
    public final LocalDate date;
    /**
     * Stored unchanged; invoke ORs in 1 on every call, so a stored 4 reaches updateChangedFlags as
     * 5 and an odd value stays as it is.
     */
    public final int changed;

    public ComposeDateDispatch(RoutePreviewUiState state, LocalDate date, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.date = date;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // The Composer comes from the first argument; the second is cast and unboxed as an
        // Integer, but its value plays no part in the choice.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showSunTimes(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showDateCard(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showDateCard(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showTime(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            case 4: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showTime(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            case 5: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showTime(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReminderTimes.showTime(this.state, this.date, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
