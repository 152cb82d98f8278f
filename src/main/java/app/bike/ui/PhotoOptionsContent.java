package app.bike.ui;

import G.X_2;

import app.theme.RideColors;

/**
 * Kind 0 draws the text label and every other kind draws the icon. hasPhoto picks the wording, the
 * icon and the resource id.
 */
public final class PhotoOptionsContent implements m5.e_2 {

    public final int kind;
    public final boolean hasPhoto;
    public final RideColors state;

    public PhotoOptionsContent(boolean z, RideColors rideColors, int i) {
        this.kind = i;
        this.hasPhoto = z;
        this.state = rideColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                K.p_2 composer = (K.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
                    FactoryArgs.labelWithIcon(L2.a_2.y(),
                            this.hasPhoto ? "Photo options" : "Add photo", this.state.textColor, composer, 0);
                } else {
                    composer.M();
                }
                return Y4.q_2.a;
            case 1:
            default:
                K.p_2 composer2 = (K.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.z()) {
                    boolean z = this.hasPhoto;
                    // The icon and the resource id are both chosen from hasPhoto. Changing one
                    // branch without the other pairs an icon with the wrong resource.
                    X_2.a(z ? O1.v_2.q() : O1.v_2.s(),
                            O1.v_2.H(z ? 2131624042 : 2131624044, composer2),
                            null, this.state.iconColor, composer2, 0, 4);
                } else {
                    composer2.M();
                }
                return Y4.q_2.a;
        }
    }
}
