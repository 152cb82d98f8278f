package app.map;

import com.ixraren.app.feature.map.SetupPackWorker;
import core.Unit;
import functions.Function1;
import route.RouteEnd;

public final class WorkerCallback implements Function1 {
    // 0: forwards progress to the worker, 1: sets the flag on the target
    public final int kind;
    public Object target;

    public WorkerCallback(SetupPackWorker worker) {
        this.kind = 0;
        this.target = worker;
    }

    /**
     * No target is set here; until one is assigned, invoke does nothing.
     */
    public WorkerCallback() {
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) value).intValue();
                SetupPackWorker worker = (SetupPackWorker) this.target;
                // Raw progress is rescaled with the bounds 60 and 100 before it is reported.
                worker.reportProgress(SetupPackWorker.scaleProgress(worker, intValue, 60, 100));
                return Unit.INSTANCE;
            }
            default: {
                // value must be a non-null Boolean; unboxing null throws.
                boolean heavy = (Boolean) value;
                RouteEnd data = (RouteEnd) this.target;
                if (data != null) {
                    data.enabled = heavy;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
