package app.startup;

import app.compose.ComposeUtils;
import app.compose.UiComposer;
import app.core.UnitValue;
import app.functions.TwoArgFunction;
import app.schedule.RideScreens;

public final class SwitchableRenderer implements TwoArgFunction {
    public final int $switch_field;
    public final boolean $selected;
    public final int $$changed;

    /**
     * Order is $$changed, then $switch_field, then $selected, which differs from the field order.
     */
    public SwitchableRenderer(int i, int i2, boolean z) {
        this.$switch_field = i2;
        this.$selected = z;
        this.$$changed = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int switchField = this.$switch_field;
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Case 0 draws the selected indicator, and any other value renders the routes screen. Both
        // set bit 0 of the changed mask first.
        switch (switchField) {
            case 0:
                RideStyleUi.drawSelectedIndicator(ComposeUtils.updateChangedFlags(this.$$changed | 1), composer, this.$selected);
                return UnitValue.INSTANCE;
            default:
                RideScreens.rideFeaturesRoutesScreen(ComposeUtils.updateChangedFlags(this.$$changed | 1), composer, this.$selected);
                return UnitValue.INSTANCE;
        }
    }
}
