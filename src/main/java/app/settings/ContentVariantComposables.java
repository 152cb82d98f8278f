/*
 * Holds two composable lambdas built once when the class loads, wrapping
 * ContentVariantLambda.primary and ContentVariantLambda.secondary with composableLambdaInstance,
 * each under its own fixed key, so callers reuse the same instances.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ContentVariantComposables {
    public static final ComposableLambda primary;
    public static final ComposableLambda secondary;

    static {
        ContentVariantLambda lambda = ContentVariantLambda.primary;
        primary = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1481852115, false, lambda);
        lambda = ContentVariantLambda.secondary;
        secondary = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(790284908, false, lambda);
    }
}
