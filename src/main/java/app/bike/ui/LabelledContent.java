package app.bike.ui;

public final class LabelledContent implements m5.e_2 {

    public final String label;
    public final double value;
    public final String unit;
    public final m5.a_2 onValueChange;
    public final m5.c_2 onDone;
    public final int flags;

    public LabelledContent(String label, double value, String unit, m5.a_2 onValueChange, m5.c_2 onDone, int i) {
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).intValue();
        // Every field is forwarded in declaration order, with the lowest bit of flags set (4
        // becomes 5). The second argument must be an Integer.
        FuelScreenKt.renderTankEditor(this.label, this.value, this.unit, this.onValueChange, this.onDone, composer, K.d_2.Y(this.flags | 1));
        return Y4.q_2.a;
    }
}
