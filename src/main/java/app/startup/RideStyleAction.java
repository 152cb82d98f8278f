/*
 * Zero-argument click handler that passes the captured RideTaste to the onSelectDay callback and
 * returns Unit.
 */
package app.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ride.RideTaste;

public final class RideStyleAction implements Function0 {
    public final int $switch_field;
    public final Function1 $onSelectDay;
    public final RideTaste $style;

    /**
     * The parameter order is callback, then style, then the branch selector stored in
     * $switch_field.
     */
    public RideStyleAction(Function1 onSelectDay, RideTaste rideTaste, int i) {
        this.$switch_field = i;
        this.$onSelectDay = onSelectDay;
        this.$style = rideTaste;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every selector value reaches the same call, so case 0 and default behave identically.
        switch (this.$switch_field) {
            case 0:
                this.$onSelectDay.invoke(this.$style);
                return Unit.INSTANCE;
            default:
                this.$onSelectDay.invoke(this.$style);
                return Unit.INSTANCE;
        }
    }
}
