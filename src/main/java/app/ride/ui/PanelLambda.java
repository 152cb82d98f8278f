/*
 * Replays one of three composables chosen by kind: 0 renders HeroSectionKt.HeroContent for a
 * HeroModel, 1 renders RideScreenKt.CategoryChip, and any other value renders
 * TripScreensKt.showServiceOption. The HeroModel constructor always sets kind 0, while the
 * ServiceType constructor takes kind as its last argument. The Object fields are cast back at call
 * time, so a field of the wrong type throws ClassCastException.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import a4.HeroModel;
import app.map2.ServiceType;
import app.ride3.RideViewModel;
import app.ride3.RoutePreviewUiState;
import app.ride3.TripScreensKt;
import app.route.RideScreenKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    /**
     * Holds the HeroModel for kind 0 and the ServiceType for every other kind.
     */
    public final Object state;
    /**
     * For kind 1 this must hold a ServiceType and action a Function1; for other nonzero kinds it
     * must hold a RoutePreviewUiState and action a RideViewModel.
     */
    public final Object modifier;
    public final Object action;
    public final int defaultFlags;

    public PanelLambda(int changedFlags, ServiceType serviceType, Object modifier, Object action, int defaultFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.state = serviceType;
        this.modifier = modifier;
        this.action = action;
        this.defaultFlags = defaultFlags;
    }

    public PanelLambda(HeroModel state, Modifier modifier, Shape action, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Shape action = (Shape) this.action;
                int defaultFlags = this.defaultFlags;
                HeroSectionKt.HeroContent((HeroModel) this.state, (Modifier) this.modifier, action, composer, updated, defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Here the flag roles swap: defaultFlags goes through updateChangedFlags with bit
                // 0 set, so 4 becomes 5, and changedFlags is passed as the leading int argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                ServiceType modifier = (ServiceType) this.modifier;
                Function1 action = (Function1) this.action;
                RideScreenKt.CategoryChip(this.changedFlags, (ServiceType) this.state, modifier, action, composer, updated);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 ends here, with the same swapped flag roles as kind 1.
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                RideViewModel viewModel = (RideViewModel) this.action;
                TripScreensKt.showServiceOption(this.changedFlags, (ServiceType) this.state, (RoutePreviewUiState) this.modifier, viewModel, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
