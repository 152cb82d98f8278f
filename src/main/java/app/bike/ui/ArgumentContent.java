package app.bike.ui;

import app.schedule.RideScreens;

/**
 * The type of content must match kind: m5.c_2 for 0 and m5.a_2 otherwise. Otherwise the cast
 * throws ClassCastException.
 */
public final class ArgumentContent implements m5.e_2 {

    public final int value;
    public final Y4.c_2 content;
    public final int flags;
    public final int kind;

    public ArgumentContent(int value, Y4.c_2 content, int flags, int i) {
        this.kind = i;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // flags is passed with its lowest bit set, so 2 becomes 3.
                FuelScreenKt.renderLevelPicker(this.value, (m5.c_2) this.content, composer, K.d_2.Y(this.flags | 1));
                return Y4.q_2.a;
            default:
                RideScreens.durationLabel(this.value, (m5.a_2) this.content, composer, K.d_2.Y(this.flags | 1));
                return Y4.q_2.a;
        }
    }
}
