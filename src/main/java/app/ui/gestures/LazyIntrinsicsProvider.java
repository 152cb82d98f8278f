/*
 * Wraps a z0_2 in a K.k0_2 from K.d_2.N, and each of the four methods reads the held value at call
 * time and forwards its arguments unchanged.
 */
package app.ui.gestures;

import s.z0_2;

// Delegates every query to the currently held instance, kept in observable state.
public final class LazyIntrinsicsProvider implements z0_2 {
    public final K.k0_2 delegate;

    public LazyIntrinsicsProvider(z0_2 intrinsics) {
        this.delegate = K.d_2.N(intrinsics, K.X_2.f);
    }

    @Override
    public final int a(Q0.b_2 measureContext) {
        // The cast throws ClassCastException if anything other than a z0_2 is held.
        return ((z0_2) delegate.getValue()).a(measureContext);
    }

    @Override
    public final int b(Q0.b_2 measureContext, Q0.k_2 pos) {
        return ((z0_2) delegate.getValue()).b(measureContext, pos);
    }

    @Override
    public final int c(Q0.b_2 measureContext) {
        return ((z0_2) delegate.getValue()).c(measureContext);
    }

    @Override
    public final int d(Q0.b_2 measureContext, Q0.k_2 pos) {
        return ((z0_2) delegate.getValue()).d(measureContext, pos);
    }
}
