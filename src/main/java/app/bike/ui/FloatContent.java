/*
 * Captures one float and a flags word so that FuelScreenKt.renderFuelLegend can be run again with
 * a Composer.
 */
package app.bike.ui;

public final class FloatContent implements kotlin.jvm.functions.Function2 {

    public final float value;
    public final int flags;

    public FloatContent(float f, int i) {
        this.value = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The flags reach updateChangedFlags with bit 0 set, so 0 becomes 1 and 3 stays 3.
        FuelScreenKt.renderFuelLegend(this.value, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
