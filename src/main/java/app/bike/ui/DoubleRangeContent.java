package app.bike.ui;

public final class DoubleRangeContent implements m5.e_2 {

    public final double minValue;
    public final double maxValue;
    public final m5.a_2 onChange;
    public final m5.c_2 onFinished;
    public final int flags;

    public DoubleRangeContent(double d, double d2, m5.a_2 onChange, m5.c_2 onFinished, int i) {
        this.minValue = d;
        this.maxValue = d2;
        this.onChange = onChange;
        this.onFinished = onFinished;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).intValue();
        // minValue and maxValue are passed in that order, and nothing here checks that min is not
        // above max. flags gets its lowest bit set.
        FuelScreenKt.renderReserveCard(this.minValue, this.maxValue, this.onChange, this.onFinished, composer, K.d_2.Y(this.flags | 1));
        return Y4.q_2.a;
    }
}
