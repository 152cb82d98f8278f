/*
 * Compose restart callback that redraws one of two composables with the captured selected flag.
 * Selector 0 calls RideStyleUi.drawSelectedIndicator, and any other value calls
 * RideScreens.rideFeaturesRoutesScreen.
 */
package app.startup;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.schedule.RideScreens;

public final class SwitchableRenderer implements Function2 {
    public final int $switch_field;
    public final boolean $selected;
    public final int $$changed;

    /**
     * The first int is the change mask, the second is the selector, and the boolean is the
     * selected flag.
     */
    public SwitchableRenderer(int i, int i2, boolean z) {
        this.$switch_field = i2;
        this.$selected = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int switchField = this.$switch_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (switchField) {
            case 0:
                // Both targets take the normalized mask first, then the Composer, then the flag,
                // an order that differs from the other wrappers in this package.
                RideStyleUi.drawSelectedIndicator(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$selected);
                return Unit.INSTANCE;
            default:
                RideScreens.rideFeaturesRoutesScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$selected);
                return Unit.INSTANCE;
        }
    }
}
