/*
 * Zero-argument action that sets the view model's travel mode: kind 0 selects ModelPolicy.FASTEST
 * and every other kind selects ModelPolicy.SCENIC, then Unit is returned.
 */
package app.ride3;

import app.model.ModelPolicy;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RouteModeAction implements Function0 {

    public final int kind;
    public final RideViewModel owner;

    /**
     * kind is fixed here, so each instance applies the same mode every time it runs.
     */
    public RouteModeAction(RideViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ModelPolicy fastest = ModelPolicy.FASTEST;
                this.owner.setTravelMode(fastest);
                return Unit.INSTANCE;
            }
            default: {
                ModelPolicy scenic = ModelPolicy.SCENIC;
                this.owner.setTravelMode(scenic);
                return Unit.INSTANCE;
            }
        }
    }
}
