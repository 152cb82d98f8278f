/*
 * Provider for a single local: it matches only the key of its entry, compared by reference, and
 * returns that entry's value, failing for any other key.
 */
package app.lambda;

import app.auth.ui.Bounds;
import app.auth.ui.FuelEntryScreensKt;

public final class KeyedLocalValue extends Bounds {
    public LocalEntry entry;

    @Override
    public final boolean matches(LambdaHolder key) {
        return key == entry.getKey();
    }

    @Override
    public final Object valueFor(LambdaHolder key) {
        if (key == entry.getKey()) {
            return entry.getValue();
        }
        FuelEntryScreensKt.throwIllegalStateError("Check failed.");
        throw null;
    }
}
