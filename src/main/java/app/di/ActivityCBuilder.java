/*
 * Hilt builder for the activity component: activity() has to be called before build(), which then
 * creates a ClassRegistry from the app component and ProviderHolder this builder was given.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the activity component (ClassRegistry) for Hilt's ActivityComponentManager. */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  private final AppComponent component;

  private final ProviderHolder helpers;

  private Activity activity;

  public ActivityCBuilder(AppComponent component, ProviderHolder helpers) {
    this.component = component;
    this.helpers = helpers;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // A null activity fails here at once, not later at build time.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Building throws if activity() was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ClassRegistry(component, helpers);
  }
}
