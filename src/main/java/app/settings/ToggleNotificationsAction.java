/*
 * Click action that enqueues map setup work using the current value of enabledState. Kind 0 calls
 * enqueueSetup with ExistingWorkPolicy.KEEP; other kinds call enqueueReplacing.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.map.MapSetupScheduler;

import androidx.work.ExistingWorkPolicy;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleNotificationsAction implements Function0 {
    public final int kind;
    public final Context context;
    public final MutableState enabledState;

    public ToggleNotificationsAction(Context context, MutableState enabledState, int kind) {
        this.kind = kind;
        this.context = context;
        this.enabledState = enabledState;
    }

    @Override
    public Object invoke() {
        boolean enabled;
        switch (kind) {
            case 0:
                // The state must hold a non-null Boolean: a null value fails unboxing, and any
                // other type fails the cast.
                enabled = ((Boolean) enabledState.getValue()).booleanValue();
                // With KEEP, WorkManager leaves any matching unfinished unique work in place and
                // ignores the new request.
                MapSetupScheduler.enqueueSetup(context, enabled, ExistingWorkPolicy.KEEP);
                return Unit.INSTANCE;
            default:
                enabled = ((Boolean) enabledState.getValue()).booleanValue();
                MapSetupScheduler.enqueueReplacing(context, enabled);
                return Unit.INSTANCE;
        }
    }
}
