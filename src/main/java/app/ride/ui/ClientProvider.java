/*
 * A no-argument function whose result depends on kind: 0 gives the empty Catalogue, 1 the default
 * app colors, 2 a new OkHttpClient on every call, 3 null, and any other value Unit.
 * PreviewDefaults builds one with kind 0 as a composition-local default.
 */
package app.ride.ui;

import app.ui.theme.ColorsKt;
import app.catalogue.Catalogue;
import app.ride3.TripScreensKt;
import app.ride5.RideScannerKt;
import java.time.format.DateTimeFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import kotlin.ranges.IntRange;

public final class ClientProvider implements Function0 {
    public final int kind;

    public ClientProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Catalogue.Companion companion = Catalogue.Companion;
                companion.getClass();
                return companion.getEMPTY();
            case 1:
                return ColorsKt.getDefaultAppColors();
            case 2:
                return new OkHttpClient();
            case 3:
                // Kind 3 yields null, so whoever holds that instance must accept a missing value.
                return null;
            case 4:
                // Kinds 4, 5 and every value not listed return Unit.
                return unit;
            case 5:
                DateTimeFormatter timeFormatter = TripScreensKt.getTimeFormatter();
                return unit;
            default:
                IntRange scannerSize = RideScannerKt.getScannerSize();
                return unit;
        }
    }
}
