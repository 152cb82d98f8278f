/*
 * Holds a variant number, four untyped argument slots and a change mask, and replays one of
 * twenty-six composable calls from them. A caller picks the constructor whose parameter order
 * matches the target composable, so that any Function0 lands in the second slot. When Compose
 * later calls invoke with a composer, the switch casts each slot to the target's parameter type
 * and passes the slots in the order that target needs. All fields are final, so every replay
 * passes the same captured references.
 */
package app.geo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * Restart lambda for composables: calls again the composable chosen by {@code variant}
 * with the captured arguments and updated change flags.
 */
public final class StubLambda implements Function2 {
    /**
     * Selects the switch case in invoke; 0 to 24 pick a named case, and any other value, negative
     * included, falls to the default case that calls RideCardRoute.
     */
    public final int variant;
    /**
     * Four untyped slots. Which slot feeds which parameter differs per variant, so a slot's type
     * is only checked by the casts in invoke, and a wrong type throws ClassCastException when the
     * lambda runs, not when it is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The change mask of the original call, stored unmodified; invoke adjusts a copy on each
     * replay, so repeated replays all start from the same value.
     */
    public final int flags;

    /**
     * Stores the four slots in plain parameter order, which is the order cases 0, 2, 4 to 7, 9 to
     * 12, 14 and 24 pass them in.
     */
    public StubLambda(Object first, Object second, Object third, Object fourth, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Takes the Function0 as the fourth argument but stores it in second, e.g. (a, b, c, f, 0, 8)
     * gives first=a, third=b, fourth=c, second=f; first, third, fourth, second is the order cases
     * 8 and 16 pass the slots in.
     */
    public StubLambda(Object first, Object third, Object fourth, Function0 second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Takes the Function0 third and stores it in second; first, third, second, fourth is the order
     * cases 1, 3, 21 and 22 use.
     */
    public StubLambda(Object first, Object third, Function0 second, Object fourth, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Takes the Function0 first and stores it in second; second, first, third, fourth is the order
     * cases 13, 15, 17 to 20, 23 and the default case use.
     */
    public StubLambda(Function0 second, Object first, Object third, Object fourth, int flags, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every case follows the same steps: dereference the second argument, build the adjusted
        // mask, call the target with the composer and that mask, then return Unit.
        switch (this.variant) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                // The second argument was only cast and dereferenced above, so a null or
                // non-Integer throws there and its value never reaches the call. Bit 0, the force
                // bit in Compose's change-mask layout, is ORed in before updateChangedFlags, e.g.
                // a stored mask of 6 becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.third;
                NavigationViewModel navigationViewModel = (NavigationViewModel) this.fourth;
                // Field order; third holds the three-argument content lambda and fourth the
                // NavigationViewModel.
                app.main.MapScreenKt.MapScreen((app.place.Place) this.first, (Function0) this.second, content, navigationViewModel, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order first, third, second, fourth: third is the SearchViewModel, and the
                // Function0 in second goes in third position.
                app.ride.ui2.RideUiUtils.renderSearchPanel((SearchUiState) this.first, (SearchViewModel) this.third, (Function0) this.second, (app.panel.PanelState) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order: a list, a Function0, a one-argument callback, then the Modifier.
                app.navigation.RideUiKt.showRegisterScreen((List) this.first, (Function0) this.second, (Function1) this.third, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // first is cast to ArrayList, not List, so another List type fails the cast;
                // second and fourth both become Function0.
                app.ride.ui2.RideUiUtils.renderRequestList((ArrayList) this.first, (sos.DeliveryPlan) this.third, (Function0) this.second, (Function0) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order, with second and third both Function0.
                app.ride.ui2.RideUiUtils.renderLoadingState((app.update.AppUpdateReadiness) this.first, (Function0) this.second, (Function0) this.third, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order; third is the Modifier and fourth a two-argument function.
                app.ride.ui.BikeCardKt.BikeCard((app.ride.ui.BikeCardModel) this.first, (Function0) this.second, (Modifier) this.third, (Function2) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order; unlike most cases, second holds an IndicatorMode rather than a
                // callback.
                app.ui.util.AppUtils.PointsIndicator((List) this.first, (app.ride.ui.IndicatorMode) this.second, (Modifier) this.third, (app.ui.style.DotStyle) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order; second holds a Long, and third and fourth are one-argument
                // callbacks.
                app.ride.ui.DateTimePickerKt.DateTimePicker((LocalDate) this.first, (Long) this.second, (Function1) this.third, (Function1) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order first, third, fourth, second: two dates, a one-argument callback, then the
                // Function0.
                app.ride.ui.DateTimePickerKt.DateCalendar((LocalDate) this.first, (LocalDate) this.third, (Function1) this.fourth, (Function0) this.second, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order: a YearMonth, two LocalDate values and a one-argument callback.
                app.ride.ui.DateTimePickerKt.MonthGrid((YearMonth) this.first, (LocalDate) this.second, (LocalDate) this.third, (Function1) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order: three LocalDate values and a one-argument callback.
                app.ride.ui.DateTimePickerKt.DayCell((LocalDate) this.first, (LocalDate) this.second, (LocalDate) this.third, (Function1) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order: the draft, a Shareable, the actions object and the Modifier.
                app.ride2.RideScreenKt.CreateRideForm((app.ride2.CreateRideDraft) this.first, (app.ride2.Shareable) this.second, (app.ride2.CreateRideActions) this.third, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order; second, third and fourth are all Function0, so a mix-up among them
                // at construction would still pass the casts.
                app.bike.ui.BikeScreens.BikeSummary((app.bike.ui.Bike) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; both leading slots hold Function0.
                app.auth.ui.FuelEntryScreensKt.showBikeEditScreen((Function0) this.second, (Function0) this.first, (Modifier) this.third, (app.bike.ui.BikeDetailViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order: the history state, a Function0, a one-argument callback, then the
                // Modifier.
                app.history.RideHistoryScreenKt.RideHistoryScreen((app.history.RideHistoryState) this.first, (Function0) this.second, (Function1) this.third, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; here first is a one-argument callback, not a
                // Function0.
                app.auth.ui.Bounds.RidesRoute((Function0) this.second, (Function1) this.first, (Modifier) this.third, (app.history.RidesViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order first, third, fourth, second: two strings around a one-argument callback,
                // then the Function0.
                app.schedule.RideScreens.LabeledField((String) this.first, (Function1) this.third, (String) this.fourth, (Function0) this.second, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 function02 = (Function0) this.third;
                app.details.RideDetailsViewModel signInViewModel = (app.details.RideDetailsViewModel) this.fourth;
                // Order second, first, third, fourth; the three leading slots are all Function0
                // and fourth is the RideDetailsViewModel.
                ui.ride.RideScreensKt.SignInScreen((Function0) this.second, (Function0) this.first, function02, signInViewModel, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; first holds the Modifier.
                app.schedule.RideScreens.BikeStatusSection((Function0) this.second, (Modifier) this.first, (Function0) this.third, (app.startup.BikeStateViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; third and fourth hold two different view
                // model types.
                app.auth.ui.ScreensKt.BikesRoute((Function0) this.second, (Function0) this.first, (app.startup.BikesViewModel) this.third, (app.ride4.RideDetailsViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; first holds the IconSpec and third a String.
                app.schedule.ScheduleActionsKt.ActionRow((Function0) this.second, (app.ui.icon.IconSpec) this.first, (String) this.third, (Function0) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order first, third, second, fourth: the view, the actions, the Function0, then
                // the Modifier.
                app.auth.ui.PrivacyScreenKt.PrivacyScreen((app.account.PrivacyView) this.first, (app.account.PrivacyActions) this.third, (Function0) this.second, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order first, third, second, fourth: a String, a Photo, then two Function0.
                app.profile.ProfileScreenKt.ContactCard((String) this.first, (app.ride.ui.Photo) this.third, (Function0) this.second, (Function0) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Order second, first, third, fourth; third is the Modifier.
                app.profile.RiderScreenKt.RiderDetailsRoute((Function0) this.second, (Function0) this.first, (Modifier) this.third, (app.profile.RiderViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Field order; second holds the RescheduleViewModel, not a callback.
                app.ride5.RescheduleScreenKt.RescheduleCard((app.ride5.RescheduleRequest) this.first, (app.ride5.RescheduleViewModel) this.second, (String) this.third, (Modifier) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Any variant outside 0 to 24 lands here; the order is second, first, third,
                // fourth.
                app.auth.ui.RideCard.RideCardRoute((Function0) this.second, (Function0) this.first, (Modifier) this.third, (app.ridecard.RideCardViewModel) this.fourth, currentComposer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
