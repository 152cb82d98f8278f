/*
 * Restart lambda that calls one of twelve composables, chosen by kind, each taking only a changed
 * mask and the composer. Before each call the captured mask has its lowest bit set and is passed
 * through updateChangedFlags, so every target receives the adjusted mask rather than the raw one.
 * The incoming Integer is unboxed in most branches, but its value never reaches a target.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import app.di.Qualifiers;

import app.ui.theme.LocalAppColors;

import app.auth.ui.RidesScreens;
import app.auth.ui.ScreenContent;
import app.bike.ui.BikeScreens;
import app.history.RideHistoryScreenKt;
import app.profile.ProfileScreenKt;
import app.ride2.RideScreenKt;
import app.ride2.RouteComposables;
import app.ride4.RideDetailsKt;
import app.navigation.RideUiKt;
import app.schedule.RideScreens;
import ui.ride.RideScreensKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IndexedContentLambda implements Function2 {
    /**
     * kind picks the target: 0 is the content placeholder, 1 is the colour provider, 2 to 10 are
     * individual screens, and any other value is the ride picker screen.
     */
    public final int kind;
    /**
     * The changed mask captured when the lambda was created; it is replayed on every invocation
     * rather than taken from the caller.
     */
    public final int changed;

    /**
     * The single-argument form fixes kind to 1, so this lambda always calls
     * LocalAppColors.provideColors.
     */
    public IndexedContentLambda(int changed) {
        this.kind = 1;
        ComposableLambda lambda = Qualifiers.keyFirst;
        this.changed = changed;
    }

    public IndexedContentLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changedArg = (Integer) obj2;
        switch (kind) {
            case 0:
                changedArg.intValue();
                // Example: with changed = 4, the value given to updateChangedFlags is 4 | 1 = 5.
                // The same derivation is repeated in every branch below.
                RideUiKt.ContentPlaceholder(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 converts the mask before providing colours, in the same way as the other
                // branches.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposableLambda lambda = Qualifiers.keyFirst;
                LocalAppColors.provideColors(changedFlags, composer);
                return Unit.INSTANCE;
            case 2:
                changedArg.intValue();
                RideScreens.ScheduleScreens(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                changedArg.intValue();
                RidesScreens.RideList(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 4:
                // Kind 4 goes straight to the capacity field without unboxing the argument.
                RideScreenKt.CapacityField(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 5:
                changedArg.intValue();
                RouteComposables.RouteScreenRoot(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 6:
                changedArg.intValue();
                BikeScreens.BikePickerScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 7:
                changedArg.intValue();
                RideHistoryScreenKt.HistoryList(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 8:
                changedArg.intValue();
                RideScreensKt.MapScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 9:
                changedArg.intValue();
                ScreenContent.AuthScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            case 10:
                changedArg.intValue();
                ProfileScreenKt.ProfileScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            // Any kind outside 0 to 10, including negative values, falls through to the ride
            // picker screen.
            default:
                changedArg.intValue();
                RideDetailsKt.RidePickerScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
