/*
 * Wraps the shared TitleItemLambda in one Compose lambda at class load and keeps it for reuse.
 */
package app.geo;

public abstract class PlannerComposables {
   public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda;

   static {
      TitleItemLambda lambda = TitleItemLambda.INSTANCE;
      cachedLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1564782995, false, lambda);
   }
}
