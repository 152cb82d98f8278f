/*
 * Holds one ComposableLambda built at class load around NoOpContent.INSTANCE with a fixed key, so
 * every use shares that one instance.
 */
package app.ride.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class FooterComposables {
    public static final ComposableLambda cachedLambda;

    static {
        NoOpContent instance = NoOpContent.INSTANCE;
        cachedLambda = new ComposableLambda(1862282307, instance, false);
    }
}
