package app.di;

public final class ProviderHolder implements injection.Injectable, injection.ProviderSource, markers.ComponentMarker {
  public final AppComponent component;

  public final ProviderHolder self;

  public final providers.Provider2 helperProvider;

  public ProviderHolder(AppComponent component) {
    // self is assigned before anything else and always refers to this same holder.
    this.self = this;
    this.component = component;
    // Each holder wraps its own HelperFactory, so any memoized container is per holder, not
    // global.
    this.helperProvider = providers.Providers.memoize(new HelperFactory());
  }
}
