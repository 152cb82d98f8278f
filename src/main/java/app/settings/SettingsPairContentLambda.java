/*
 * Restart lambda for six composables that each take two callbacks, such as the about screen,
 * footer buttons and bottom navigation. invoke passes first, second and a recomputed changed mask
 * to the target chosen by kind.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ride.ui2.RideUiUtils;
import app.route.RideScreenKt;
import app.schedule.RideScreens;
import app.startup.WelcomeScreen;
import app.ride3.TripScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsPairContentLambda implements Function2 {
    public final int kind;
    /**
     * first and second are forwarded in the same order, so swapping them at construction also
     * swaps the roles the target gives them.
     */
    public final Function0 first;
    public final Function0 second;
    /**
     * Replayed on each call with its lowest bit set and then passed through updateChangedFlags;
     * for example, 2 becomes 3 before the conversion.
     */
    public final int changed;

    /**
     * Both callbacks are stored and passed on without being called here.
     */
    public SettingsPairContentLambda(Function0 first, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0 to 4 map to fixed targets; any other value, including a negative one, shows the
        // trip action buttons.
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AboutScreenKt.AboutScreen(first, second, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideUiUtils.renderFooterButtons(first, second, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideScreens.bottomNavigation(first, second, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideScreenKt.OptionsSection(first, second, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WelcomeScreen.showWelcome(first, second, composer, changedFlags5);
                return Unit.INSTANCE;
            default:
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TripScreensKt.showActionButtons(first, second, composer, changedFlags6);
                return Unit.INSTANCE;
        }
    }
}
