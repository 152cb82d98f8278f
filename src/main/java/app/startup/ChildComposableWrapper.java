/*
 * Compose restart callback that calls rideSetupScopeScreen again with the captured tip flag,
 * enabled flag and color supplier, passing along the caller's Composer.
 */
package app.startup;

import app.auth.ui.FuelEntryScreensKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChildComposableWrapper implements Function2 {
    public final boolean $enabled;
    public final Function0 $metricColor;
    public final boolean $showTip;
    public final int $$changed;

    /**
     * The argument order differs from the field order: the first boolean is showTip and the second
     * is enabled.
     */
    public ChildComposableWrapper(boolean z, boolean z2, Function0 metricColor, int i) {
        this.$showTip = z;
        this.$enabled = z2;
        this.$metricColor = metricColor;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the saved change mask and normalizes it with updateChangedFlags before
        // forwarding it. The Integer argument is only unboxed and then dropped, so passing a
        // non-Integer fails with a ClassCastException.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FuelEntryScreensKt.rideSetupScopeScreen(this.$showTip, this.$enabled, this.$metricColor, composer, changed);
        return Unit.INSTANCE;
    }
}
