/*
 * Keeps a label, a numeric value, a unit string, two callbacks and a flags word so that
 * FuelScreenKt.renderTankEditor can be called again with a Composer. The fields are passed through
 * unchanged, in constructor order.
 */
package app.bike.ui;

public final class LabelledContent implements kotlin.jvm.functions.Function2 {

    public final String label;
    public final double value;
    public final String unit;
    public final kotlin.jvm.functions.Function0 onValueChange;
    public final kotlin.jvm.functions.Function1 onDone;
    public final int flags;

    public LabelledContent(String label, double value, String unit, kotlin.jvm.functions.Function0 onValueChange, kotlin.jvm.functions.Function1 onDone, int i) {
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags | 1 sets bit 0, so for example 2 reaches updateChangedFlags as 3.
        FuelScreenKt.renderTankEditor(this.label, this.value, this.unit, this.onValueChange, this.onDone, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
