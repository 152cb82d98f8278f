/*
 * Draws the content for a photo control in one of two forms chosen by kind. Kind 0 calls
 * FactoryArgs.labelWithIcon with a label text chosen by hasPhoto and the textColor of the
 * RideColors state. Kind 1 and any other kind pass X_2.a a value chosen by hasPhoto, a string
 * resource chosen by hasPhoto, and iconColor.
 */
package app.bike.ui;

import G.X_2;

import app.ui.theme.RideColors;

public final class PhotoOptionsContent implements kotlin.jvm.functions.Function2 {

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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Drawing is skipped only when the int's low two bits are 2 and the composer
                // reports skipping; for example 10 & 3 = 2.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    FactoryArgs.labelWithIcon(L2.a_2.y(),
                            this.hasPhoto ? "Photo options" : "Add photo", this.state.textColor, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    boolean z = this.hasPhoto;
                    // hasPhoto decides both the first argument and which of the two string
                    // resources is loaded.
                    X_2.a(z ? O1.v_2.q() : O1.v_2.s(),
                            androidx.compose.ui.res.StringResources_androidKt.stringResource(z ? 2131624042 : 2131624044, composer2, 0),
                            null, this.state.iconColor, composer2, 0, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
