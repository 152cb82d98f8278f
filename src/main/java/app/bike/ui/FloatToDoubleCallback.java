/*
 * Adapts a float change listener: each new value is stored in a MutableFloatState and then passed
 * on to onValueChange as a Double.
 */
package app.bike.ui;

import androidx.compose.runtime.MutableFloatState;

public final class FloatToDoubleCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final float scale;
    public final MutableFloatState floatState;

    public FloatToDoubleCallback(kotlin.jvm.functions.Function1 onValueChange, float scale, MutableFloatState floatState) {
        this.onValueChange = onValueChange;
        this.scale = scale;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj) {
        // With scale 10 and an input of 25.0f the listener gets 2.5. The division is done in float
        // and then widened to double, and a scale of 0 gives Infinity or NaN rather than an
        // exception.
        float floatValue = ((Float) obj).floatValue();
        // The state is written first, so it holds the raw float even if onValueChange throws.
        this.floatState.setFloatValue(floatValue);
        // Report the value divided by the scale as a double
        this.onValueChange.invoke(Double.valueOf(floatValue / this.scale));
        return kotlin.Unit.INSTANCE;
    }
}
