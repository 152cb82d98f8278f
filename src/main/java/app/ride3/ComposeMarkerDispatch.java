/*
 * Re-runs TripScreensKt.showHealthStatus with a stored FuelState, an index and a nullable Integer
 * label when called with a Composer, passing the stored mask with bit 0 set through
 * updateChangedFlags. The 0 case and the default make the same call, so kind has no effect on the
 * output.
 */
package app.ride3;

import androidx.compose.runtime.Composer;
import app.ui.FuelState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeMarkerDispatch implements Function2 {

    public final int kind;
    public final FuelState marker;
    public final int index;
    /**
     * Boxed and may be null; it is forwarded to showHealthStatus as it is.
     */
    public final Integer label;
    public final int changed;

    public ComposeMarkerDispatch(FuelState marker, int index, Integer label, int changed, int kind) {
        this.kind = kind;
        this.marker = marker;
        this.index = index;
        this.label = label;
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
                TripScreensKt.showHealthStatus(this.marker, this.index, this.label, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TripScreensKt.showHealthStatus(this.marker, this.index, this.label, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
