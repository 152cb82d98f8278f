/*
 * Click action that enqueues map setup work through MapSetupScheduler.enqueueReplacing. Kinds 0, 1
 * and 2 pass false, while any other kind passes true; the context is passed through unchanged.
 */
package app.settings;

import android.content.Context;

import app.map.MapSetupScheduler;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NotificationStatusAction implements Function0 {
    public final int kind;
    public final Context context;

    public NotificationStatusAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                MapSetupScheduler.enqueueReplacing(context, false);
                return Unit.INSTANCE;
            case 1:
                MapSetupScheduler.enqueueReplacing(context, false);
                return Unit.INSTANCE;
            case 2:
                MapSetupScheduler.enqueueReplacing(context, false);
                return Unit.INSTANCE;
            // Only kinds outside 0 to 2, such as 3 or -1, request the true variant.
            default:
                MapSetupScheduler.enqueueReplacing(context, true);
                return Unit.INSTANCE;
        }
    }
}
