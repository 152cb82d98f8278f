package app.startup;

import app.core.UnitValue;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.ride.RideTaste;

public final class RideStyleAction implements NoArgFunction {
    public final int $switch_field;
    public final OneArgFunction $onSelectDay;
    public final RideTaste $style;

    /**
     * Order is callback, style, switch value. The switch value cannot change behaviour, because
     * both branches of invoke do the same thing.
     */
    public RideStyleAction(OneArgFunction onSelectDay, RideTaste rideTaste, int i) {
        this.$switch_field = i;
        this.$onSelectDay = onSelectDay;
        this.$style = rideTaste;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Either branch passes the stored style to the callback once and returns Unit.
        switch (this.$switch_field) {
            case 0:
                this.$onSelectDay.invoke(this.$style);
                return UnitValue.INSTANCE;
            default:
                this.$onSelectDay.invoke(this.$style);
                return UnitValue.INSTANCE;
        }
    }
}
