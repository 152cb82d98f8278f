/*
 * Supplies three composable bodies, chosen by kind, that each take a Composer and an int whose low
 * two bits decide skipping. Kind 0 calls PrimaryButton.Button with the text "Your bike" and arg as
 * its Function0 argument. Kind 1 builds a bike label from a HomeContentState and hands it, with
 * Palette.error, to N2.e_2.b. Any other kind passes a RidesActions' rideScanned to RideScanner.
 * The runtime type of arg must match kind, or the cast throws ClassCastException.
 */
package app.bike.ui;

import androidx.compose.foundation.layout.FillElement;

import app.format.LabelFormatter;
import app.home.HomeContentState;
import app.ride5.RideScannerKt;
import app.ride5.RidesActions;
import app.ui.theme.Palette;
import app.ui.components.PrimaryButton;

public final class BikeSectionContent implements kotlin.jvm.functions.Function2 {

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
                // For example, an int of 6 gives 6 & 3 = 2, so drawing is skipped when the
                // composer is skipping, while an int of 1 gives 1 and always draws.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // This draws unless the low two bits of the second argument equal 2 and
                // composer.getSkipping() returns true. In that case only composer.M() runs. Every branch
                // uses the same test.
                if ((((Number) obj1).intValue() & 3) != 2 || !composer.getSkipping()) {
                    PrimaryButton.Button("Your bike", null, a.a_2.v(), 0L, null, null, 0L, false, 0,
                            false, false, 0L, null, true, null, null, (kotlin.jvm.functions.Function0) arg, composer, 6, 3072, 57338);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj1).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    LabelFormatter.INSTANCE.getClass();
                    HomeContentState homeContentState = (HomeContentState) arg;
                    // The text comes from bikeBrand and bikeName of the HomeContentState.
                    String bikeLabel = LabelFormatter.format(homeContentState.bikeBrand, homeContentState.bikeName);
                    x.d_2 errorValue = Palette.error;
                    N2.e_2.b(bikeLabel, androidx.compose.foundation.layout.c_2.c, errorValue, null, composer2, 48, 8);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj1).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    RidesActions ridesActions = (RidesActions) arg;
                    FillElement fill = androidx.compose.foundation.layout.c_2.a;
                    // rideScanned goes to RideScanner together with the fill modifier taken from
                    // c_2.a.
                    RideScannerKt.RideScanner(ridesActions.rideScanned, fill, null, composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
