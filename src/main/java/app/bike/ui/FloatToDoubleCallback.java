package app.bike.ui;

import K.g0_2;

public final class FloatToDoubleCallback implements m5.c_2 {
    public final m5.c_2 onValueChange;
    public final float scale;
    public final g0_2 floatState;

    public FloatToDoubleCallback(m5.c_2 onValueChange, float scale, g0_2 floatState) {
        this.onValueChange = onValueChange;
        this.scale = scale;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        // The raw value is stored unscaled. The division is done in float before widening: 25 with
        // scale 10 gives 2.5, and scale 0 gives Infinity or NaN.
        this.floatState.i(floatValue);
        // Report the value divided by the scale as a double
        this.onValueChange.invoke(Double.valueOf(floatValue / this.scale));
        return Y4.q_2.a;
    }
}
