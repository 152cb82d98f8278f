package app.navigation;

import androidx.lifecycle.O_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickEventLogger implements Function0 {

    public final int kind;
    public final A1.m_2 viewModel;

    public PickEventLogger(A1.m_2 backStackEntry, int i) {
        this.kind = i;
        this.viewModel = backStackEntry;
    }

    @Override
    public final Object invoke() {
        // Kind 0 records "picked_stop" and every other kind records "picked_destination". The q
        // value is fetched on each call, never cached here.
        switch (this.kind) {
            case 0:
                ((O_2) this.viewModel.q.getValue()).d(null, "picked_stop");
                return Unit.INSTANCE;
            default:
                ((O_2) this.viewModel.q.getValue()).d(null, "picked_destination");
                return Unit.INSTANCE;
        }
    }
}
