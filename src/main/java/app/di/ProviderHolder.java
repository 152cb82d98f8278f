/*
 * Builds the activity-retained Hilt component, which holds the singleton AppComponent and one
 * lazily created RetainedLifecycleImpl. activityComponentBuilder passes both itself and the
 * AppComponent to each new ActivityCBuilder.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProviderHolder implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {
  public final AppComponent component;

  public final ProviderHolder self;

  public final Provider<RetainedLifecycleImpl> helperProvider;

  public ProviderHolder(AppComponent component) {
    this.self = this;
    this.component = component;
    this.helperProvider = DoubleCheck.provider(new HelperFactory());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(component, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // DoubleCheck makes every call return the instance made on the first call, even though
    // HelperFactory creates a new one each time.
    return helperProvider.get();
  }
}
