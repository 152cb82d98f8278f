/*
 * Bridges a Play services task's cancellation into a Kotlin coroutine: when the task reports it
 * was cancelled, the waiting continuation is cancelled with a null cause.
 */
package com.ixraren.app.data;

import com.google.android.gms.tasks.OnCanceledListener;

import kotlinx.coroutines.CancellableContinuation;

public final class CancelResumeListener implements OnCanceledListener {
    final CancellableContinuation cont;

    public CancelResumeListener(CancellableContinuation cancellableContinuation) {
        this.cont = cancellableContinuation;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        this.cont.cancel(null);
    }
}
