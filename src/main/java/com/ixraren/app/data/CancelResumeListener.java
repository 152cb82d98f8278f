package com.ixraren.app.data;

import com.google.android.gms.tasks.OnCanceledListener;

import v5.l_2;

public final class CancelResumeListener implements OnCanceledListener {
    final l_2 cont;

    public CancelResumeListener(l_2 cancellableContinuation) {
        this.cont = cancellableContinuation;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        this.cont.f(null);
    }
}
