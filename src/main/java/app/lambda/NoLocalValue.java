/*
 * Shared provider that matches no key; asking it for a value throws IllegalStateException, so
 * callers check matches first.
 */
package app.lambda;

import app.auth.ui.Bounds;

public final class NoLocalValue extends Bounds {
    public static final NoLocalValue INSTANCE = new NoLocalValue();

    @Override
    public final boolean matches(LambdaHolder key) {
        return false;
    }

    @Override
    public final Object valueFor(LambdaHolder key) {
        throw new IllegalStateException("");
    }
}
