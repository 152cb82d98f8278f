/*
 * Keeps a click callback, a Modifier, a BikesViewModel, a FuelPlannerViewModel, a flags word and a
 * kind so that FuelScreenKt.renderFuelPlanner can be called again with a Composer. Both branches
 * of invoke make the same call, and kind is simply passed along as its last argument.
 */
package app.bike.ui;

import androidx.compose.ui.Modifier;

import app.ui.fuel.FuelPlannerViewModel;

public final class SectionWithParamsContent implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final BikesViewModel bikesViewModel;
    public final FuelPlannerViewModel fuelViewModel;
    public final int kind;
    public final int flags;
    /**
     * The fifth parameter is the flags word and the sixth is the kind, the reverse of the order in
     * which the fields are declared.
     */
    public SectionWithParamsContent(kotlin.jvm.functions.Function0 onClick, Modifier modifier, BikesViewModel bikesViewModel, FuelPlannerViewModel fuelViewModel, int i, int i2) {
        this.kind = i2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.bikesViewModel = bikesViewModel;
        this.fuelViewModel = fuelViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // flags gets bit 0 set before updateChangedFlags, so for example 16 becomes 17,
                // while kind is passed unchanged.
                FuelScreenKt.renderFuelPlanner(this.onClick, this.modifier, this.bikesViewModel, this.fuelViewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.kind);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                FuelScreenKt.renderFuelPlanner(this.onClick, this.modifier, this.bikesViewModel, this.fuelViewModel, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.kind);
                return kotlin.Unit.INSTANCE;
        }
    }
}
