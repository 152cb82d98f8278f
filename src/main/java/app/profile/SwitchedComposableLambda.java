/*
 * Restart block for seven composables chosen by switchIndex: identity section, readiness state,
 * ride details, tab bar, titled section, empty state and ride scanner. The three captured objects
 * are cast back in each case. Every case recomputes the changed flags from flags with the lowest
 * bit set and ignores the incoming Integer apart from its cast.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.map.SavingState;

import app.offline.OfflineChecksKt;
import app.offline.ReadinessActions;
import app.offline.RideState;

import app.ride4.RideDetailActions;
import app.ride4.RideDetail;
import app.ride4.RideDetailsKt;

import app.ride5.EmptyRidesState;
import app.ride5.RideMode;
import app.ride5.RideScannerKt;
import app.ride5.RidesActions;
import app.ride5.UnavailableRidesState;

import app.schedule.RideScreens;

public final class SwitchedComposableLambda implements Function2 {
    public final int switchIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Keeps the arguments in order: obj2 becomes second and obj3 becomes third.
     */
    public SwitchedComposableLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.switchIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    /**
     * Java picks this overload whenever the third argument is statically a Function0, and it swaps
     * the slots: obj2 goes to third and the function to second. For new
     * SwitchedComposableLambda(view, a, b, 6, 0) with b a Function0, case 0 calls
     * IdentitySection(view, b, a).
     */
    public SwitchedComposableLambda(Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.switchIndex = i2;
        this.first = obj;
        this.third = obj2;
        this.second = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.switchIndex) {
            case 0:
                num.intValue();
                int i = this.flags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ProfileScreenKt.IdentitySection((ProfileView) obj5, (Function0) obj4, (Function0) obj3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OfflineChecksKt.showReadyState((RideState) obj5, (ReadinessActions) obj4, (Modifier) obj3, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RideDetailsKt.RideDetails((RideDetail) obj5, (RideDetailActions) obj4, (SavingState) obj3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Here third is passed as the Function1 before second as the Function0, so callers
                // must place them to match.
                RideScreens.tabBar((RideMode) obj5, (Function1) obj3, (Function0) obj4, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Cases 4 and 5 differ in whether second holds an EmptyRidesState or an
                // UnavailableRidesState.
                RideScreens.showTitledSection((RideMode) obj5, (EmptyRidesState) obj4, (RidesActions) obj3, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RideScreens.showEmptyState((RideMode) obj5, (UnavailableRidesState) obj4, (RidesActions) obj3, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // first must hold the Function1 callback, third the Modifier and second the
                // Function0.
                RideScannerKt.RideScanner((Function1) obj5, (Modifier) obj3, (Function0) obj4, composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
