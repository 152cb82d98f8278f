package app.bike.ui;

import androidx.compose.foundation.layout.FillElement;

import app.format.LabelFormatter;
import app.home.HomeContentState;
import app.ride5.RideScannerKt;
import app.ride5.RidesActions;
import app.theme.Palette;
import app.ui.components.PrimaryButton;

/**
 * Three composable bodies are picked by kind, and arg must match the kind: a click callback for 0,
 * HomeContentState for 1, RidesActions for any other. A mismatch throws ClassCastException.
 */
public final class BikeSectionContent implements m5.e_2 {

    public final int kind;
    public final Object arg;

    public BikeSectionContent(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                K.p_2 composer = (K.p_2) obj;
                // This draws unless the low two bits of the second argument equal 2 and
                // composer.z() returns true. In that case only composer.M() runs. Every branch
                // uses the same test.
                if ((((Number) obj1).intValue() & 3) != 2 || !composer.z()) {
                    PrimaryButton.Button("Your bike", null, a.a_2.v(), 0L, null, null, 0L, false, 0,
                            false, false, 0L, null, true, null, null, (m5.a_2) arg, composer, 6, 3072, 57338);
                } else {
                    composer.M();
                }
                return Y4.q_2.a;
            case 1:
                K.p_2 composer2 = (K.p_2) obj;
                if ((((Number) obj1).intValue() & 3) != 2 || !composer2.z()) {
                    LabelFormatter.INSTANCE.getClass();
                    HomeContentState homeContentState = (HomeContentState) arg;
                    // The label is rebuilt from brand and name each time this body draws.
                    String bikeLabel = LabelFormatter.format(homeContentState.bikeBrand, homeContentState.bikeName);
                    x.d_2 errorValue = Palette.error;
                    N2.e_2.b(bikeLabel, androidx.compose.foundation.layout.c_2.c, errorValue, null, composer2, 48, 8);
                } else {
                    composer2.M();
                }
                return Y4.q_2.a;
            default:
                K.p_2 composer3 = (K.p_2) obj;
                if ((((Number) obj1).intValue() & 3) != 2 || !composer3.z()) {
                    RidesActions ridesActions = (RidesActions) arg;
                    FillElement fill = androidx.compose.foundation.layout.c_2.a;
                    RideScannerKt.RideScanner(ridesActions.rideScanned, fill, null, composer3, 48);
                } else {
                    composer3.M();
                }
                return Y4.q_2.a;
        }
    }
}
