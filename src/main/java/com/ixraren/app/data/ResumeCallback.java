/*
 * Function1 that forwards the value it is invoked with, unchanged, to the held
 * CancellableContinuation's resumeWith, and then returns Unit.
 */
package com.ixraren.app.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCallback implements Function1 {

    final CancellableContinuation continuation;

    public ResumeCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object result) {
        // resumeWith receives the argument exactly as given, with no wrapping or checks.
        this.continuation.resumeWith(result);
        return Unit.INSTANCE;
    }
}
