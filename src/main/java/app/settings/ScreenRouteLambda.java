/*
 * Restart lambda for twelve composables that each take a single callback. invoke rebuilds the
 * changed mask from the captured one and forwards the callback and the mask to the target chosen
 * by kind. The targets include the share screen, bike screens, and schedule, route and trip parts;
 * kinds 0 to 10 select specific targets, and any other value selects the favourite toggle.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import O1.ComposeFactory;

import app.bike.ui.BikeScreens;
import app.bike.ui.FuelScreenKt;
import app.route.RideScreenKt;
import app.ride3.TripScreensKt;
import app.schedule.ScheduleHeaderUi;
import app.schedule.ScheduleUi;
import ui.ride.RideScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenRouteLambda implements Function2 {
    public final int kind;
    /**
     * Forwarded unchanged to every target; this class never calls it.
     */
    public final Function0 content;
    /**
     * The captured changed mask, replayed on every invocation after updateChangedFlags.
     */
    public final int changed;

    /**
     * The parameters are ordered changed, kind, content, which differs from the field order.
     */
    public ScreenRouteLambda(int changed, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch derives its mask in the same way, so a new kind only needs one more case
        // that follows this pattern.
        switch (kind) {
            case 0:
                // Setting the lowest bit first means that, for example, changed = 0 becomes 1
                // before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShareScreenKt.ShareScreen(content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeFactory.renderContent(content, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BikeScreens.bikeDetailsScreen(content, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BikeScreens.topBar(content, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BikeScreens.emptyBikeState(content, composer, changedFlags5);
                return Unit.INSTANCE;
            case 5:
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuelScreenKt.renderCloseButton(content, composer, changedFlags6);
                return Unit.INSTANCE;
            case 6:
                int changedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScheduleHeaderUi.headerContent(content, composer, changedFlags7);
                return Unit.INSTANCE;
            case 7:
                int changedFlags8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideScreensKt.UnlinkedPanel(content, composer, changedFlags8);
                return Unit.INSTANCE;
            case 8:
                int changedFlags9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideScreenKt.LoadingContent(content, composer, changedFlags9);
                return Unit.INSTANCE;
            case 9:
                int changedFlags10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScheduleUi.DoneDialog(content, composer, changedFlags10);
                return Unit.INSTANCE;
            case 10:
                int changedFlags11 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TripScreensKt.showLocationSection(content, composer, changedFlags11);
                return Unit.INSTANCE;
            // Kinds above 10 and negative kinds all end up here.
            default:
                int changedFlags12 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TripScreensKt.showFavoriteToggle(content, composer, changedFlags12);
                return Unit.INSTANCE;
        }
    }
}
