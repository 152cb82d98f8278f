package app.di;

/**
 * Four fixed keys, each pairing a numeric id with one content object; all four pass false as the
 * last argument.
 */
public abstract class Qualifiers {
  public static final lambdas.Key keyFirst = new lambdas.Key(1023470994, DestinationsScreenLambda.MAIN_CONTENT, false);

  public static final lambdas.Key keySecond = new lambdas.Key(-493763273, DestinationsScreenLambda.FILL_CONTENT, false);

  public static final lambdas.Key keyThird = new lambdas.Key(-842657673, DestinationsLoaderComposable.instance, false);

  public static final lambdas.Key keyFourth = new lambdas.Key(-1947801408, DestinationsScreenLambda.ERROR_CONTENT, false);
}
