package app.bike.ui;

import W.q_2;

import app.ui.fuel.FuelPlannerViewModel;

public final class SectionWithParamsContent implements m5.e_2 {

    public final m5.a_2 onClick;
    public final q_2 modifier;
    public final BikesViewModel bikesViewModel;
    public final FuelPlannerViewModel fuelViewModel;
    public final int kind;
    public final int flags;
    /**
     * The arguments are not in field order: i is flags and i2 is kind.
     */
    public SectionWithParamsContent(m5.a_2 onClick, q_2 modifier, BikesViewModel bikesViewModel, FuelPlannerViewModel fuelViewModel, int i, int i2) {
        this.kind = i2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.bikesViewModel = bikesViewModel;
        this.fuelViewModel = fuelViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds make the same call.
        switch (kind) {
            case 0:
                K.p_2 composer = (K.p_2) obj;
                ((Integer) obj2).intValue();
                // The second argument is only cast, so a non-Integer throws. flags is passed with
                // its lowest bit set, so 6 becomes 7 and 7 stays 7.
                FuelScreenKt.renderFuelPlanner(this.onClick, this.modifier, this.bikesViewModel, this.fuelViewModel, composer, K.d_2.Y(this.flags | 1));
                return Y4.q_2.a;
            default:
                K.p_2 composer2 = (K.p_2) obj;
                ((Integer) obj2).intValue();
                FuelScreenKt.renderFuelPlanner(this.onClick, this.modifier, this.bikesViewModel, this.fuelViewModel, composer2, K.d_2.Y(this.flags | 1));
                return Y4.q_2.a;
        }
    }
}
