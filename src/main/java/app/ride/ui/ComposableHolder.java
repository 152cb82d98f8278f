package app.ride.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Builds one shared lambda over PhotoFallbackSlot.secondary when the class first loads, and every
 * reader gets that instance.
 */
public abstract class ComposableHolder {
    public static final ComposableLambda cachedLambda;

    static {
        PhotoFallbackSlot primarySlot = PhotoFallbackSlot.primary;
        // created for its side effects only; the instance is not kept
        new ComposableLambda(-458267857, primarySlot, false);
        PhotoFallbackSlot secondarySlot = PhotoFallbackSlot.secondary;
        cachedLambda = new ComposableLambda(2022906736, secondarySlot, false);
    }
}
