package app.settings;

import S.ComposableLambda;

/**
 * Built once at class load from the two shared ContentVariantLambda instances.
 */
public abstract class ContentVariantComposables {
    public static final ComposableLambda primary;
    public static final ComposableLambda secondary;

    static {
        ContentVariantLambda lambda = ContentVariantLambda.primary;
        primary = new ComposableLambda(1481852115, lambda, false);
        lambda = ContentVariantLambda.secondary;
        secondary = new ComposableLambda(790284908, lambda, false);
    }
}
