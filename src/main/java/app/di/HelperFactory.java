package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class HelperFactory implements Provider<RetainedLifecycleImpl> {
  public HelperFactory() {
  }

  @Override
  public RetainedLifecycleImpl get() {
    // Returns a new container on every call; ProviderHolder wraps this factory in
    // DoubleCheck.provider.
    return new RetainedLifecycleImpl();
  }
}
