package app.profile;

import lambdas.ComposableLambda;

public abstract class ScreenContentHolder {
    public static final ComposableLambda CONTENT;

    static {
        // One shared wrapper around ScreenContentLambda, created when the class loads.
        ScreenContentLambda completion = ScreenContentLambda.INSTANCE;
        CONTENT = new ComposableLambda(1773979334, completion, false);
    }
}
