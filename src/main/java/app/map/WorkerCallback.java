package app.map;

import com.ixraren.app.feature.map.SetupPackWorker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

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
                // The flag holder of this branch has no other trace in the tree; a boolean box stands in.
                Ref.BooleanRef data = (Ref.BooleanRef) this.target;
                if (data != null) {
                    data.element = heavy;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
