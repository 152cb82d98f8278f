/*
 * Compose restart callback shared by two screens. Selector 0 redraws setupProgressContent with the
 * captured value as an Integer; any other value redraws riderSummary with it as a Rider.
 */
package app.startup;

import app.auth.ui.FuelEntryScreensKt;
import app.auth.ui.ScreenContent;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ride.Rider;

public final class ScreenContentWrapper implements Function2 {
    public final int $switch_field;
    public final boolean $enabled;
    public final Object $query;
    public final int $$changed;

    /**
     * The parameter order is value, enabled flag, change mask, then branch selector.
     */
    public ScreenContentWrapper(Object obj, boolean z, int i, int i2) {
        this.$switch_field = i2;
        this.$query = obj;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int switchField = this.$switch_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $query is cast separately in each branch, so pairing a selector with the wrong object
        // type fails with a ClassCastException when invoked.
        switch (switchField) {
            case 0: {
                // Both branches OR 1 into the saved change mask and normalize it before forwarding
                // it with the Composer.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuelEntryScreensKt.setupProgressContent((Integer) this.$query, this.$enabled, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenContent.riderSummary((Rider) this.$query, this.$enabled, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
