/*
 * Holds two composable lambdas created once when the class loads, wrapping
 * BottomSheetLambda.primary and BottomSheetLambda.secondary through the ComposableLambda
 * constructor, each under its own fixed key.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ScreenComposables {
    public static final ComposableLambda primary;
    public static final ComposableLambda secondary;

    static {
        BottomSheetLambda lambda = BottomSheetLambda.primary;
        primary = new ComposableLambda(-1011258971, lambda, false);
        lambda = BottomSheetLambda.secondary;
        secondary = new ComposableLambda(-553652294, lambda, false);
    }
}
