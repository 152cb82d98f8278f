/*
 * Wraps the shared ScreenContentLambda once, at class load, as an untracked composable lambda with
 * a fixed key, published as CONTENT.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ScreenContentHolder {
    public static final ComposableLambda CONTENT;

    static {
        ScreenContentLambda completion = ScreenContentLambda.INSTANCE;
        CONTENT = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1773979334, false, completion);
    }
}
