/*
 * Holds four Compose lambda instances, each created once when the class loads from a content
 * lambda of DestinationsScreenLambda or DestinationsLoaderComposable, with its own fixed integer
 * key and tracked set to false.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Qualifiers {
  public static final ComposableLambda keyFirst = ComposableLambdaKt.composableLambdaInstance(1023470994, false, DestinationsScreenLambda.INSTANCE.getMainContentLambda());

  public static final ComposableLambda keySecond = ComposableLambdaKt.composableLambdaInstance(-493763273, false, DestinationsScreenLambda.INSTANCE.getFillContentLambda());

  public static final ComposableLambda keyThird = ComposableLambdaKt.composableLambdaInstance(-842657673, false, DestinationsLoaderComposable.INSTANCE.getContent());

  public static final ComposableLambda keyFourth = ComposableLambdaKt.composableLambdaInstance(-1947801408, false, DestinationsScreenLambda.INSTANCE.getErrorContentLambda());
}
