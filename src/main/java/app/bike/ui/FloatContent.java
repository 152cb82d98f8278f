package app.bike.ui;

public final class FloatContent implements m5.e_2 {

    public final float value;
    public final int flags;

    public FloatContent(float f, int i) {
        this.value = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).intValue();
        // value is forwarded unchanged, and flags gets its lowest bit set (8 becomes 9).
        FuelScreenKt.renderFuelLegend(this.value, composer, K.d_2.Y(this.flags | 1));
        return Y4.q_2.a;
    }
}
