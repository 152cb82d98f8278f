package app.di;

public final class HelperFactory implements providers.Provider2 {
  public HelperFactory() {
  }

  @Override
  public Object get() {
    // Returns a new container on every call; ProviderHolder wraps this factory in
    // Providers.memoize.
    return new components.ComponentContainer();
  }
}
