/*
 * Holds two doubles, two callbacks and a flags word so that FuelScreenKt.renderReserveCard can be
 * called again with a Composer, with the fields passed in the order they are stored.
 */
package app.bike.ui;

public final class DoubleRangeContent implements kotlin.jvm.functions.Function2 {

    public final double minValue;
    public final double maxValue;
    public final kotlin.jvm.functions.Function0 onChange;
    public final kotlin.jvm.functions.Function1 onFinished;
    public final int flags;

    public DoubleRangeContent(double d, double d2, kotlin.jvm.functions.Function0 onChange, kotlin.jvm.functions.Function1 onFinished, int i) {
        this.minValue = d;
        this.maxValue = d2;
        this.onChange = onChange;
        this.onFinished = onFinished;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags | 1 turns bit 0 on, so for example 4 is passed as 5.
        FuelScreenKt.renderReserveCard(this.minValue, this.maxValue, this.onChange, this.onFinished, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
