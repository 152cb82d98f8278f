package app.geo;

public abstract class PlannerComposables {
   public static final S.a_2 cachedLambda;

   static {
      TitleItemLambda lambda = TitleItemLambda.INSTANCE;
      // Built once at class load, so every use shares one instance with this fixed key.
      cachedLambda = new S.a_2(1564782995, lambda, false);
   }
}
