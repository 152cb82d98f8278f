package app.navigation;

import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickEventLogger implements Function0 {

    public final int kind;
    public final NavBackStackEntry viewModel;

    public PickEventLogger(NavBackStackEntry backStackEntry, int i) {
        this.kind = i;
        this.viewModel = backStackEntry;
    }

    @Override
    public final Object invoke() {
        // Kind 0 records "picked_stop" and every other kind records "picked_destination". The saved
        // state handle is fetched on each call, never cached here.
        switch (this.kind) {
            case 0:
                this.viewModel.getSavedStateHandle().set("picked_stop", null);
                return Unit.INSTANCE;
            default:
                this.viewModel.getSavedStateHandle().set("picked_destination", null);
                return Unit.INSTANCE;
        }
    }
}
