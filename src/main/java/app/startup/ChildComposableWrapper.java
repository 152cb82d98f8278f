package app.startup;

import app.auth.ui.FuelEntryScreensKt;
import app.compose.ComposeUtils;
import app.compose.UiComposer;
import app.core.UnitValue;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class ChildComposableWrapper implements TwoArgFunction {
    public final boolean $enabled;
    public final NoArgFunction $metricColor;
    public final boolean $showTip;
    public final int $$changed;

    /**
     * The first boolean becomes $showTip and the second $enabled. Swapping them at a call site
     * still compiles and silently swaps the flags.
     */
    public ChildComposableWrapper(boolean z, boolean z2, NoArgFunction metricColor, int i) {
        this.$showTip = z;
        this.$enabled = z2;
        this.$metricColor = metricColor;
        this.$$changed = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured mask before updateChangedFlags, so the forwarded mask
        // always has that bit.
        int changed = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        FuelEntryScreensKt.rideSetupScopeScreen(this.$showTip, this.$enabled, this.$metricColor, composer, changed);
        return UnitValue.INSTANCE;
    }
}
