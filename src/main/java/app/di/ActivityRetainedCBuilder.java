/*
 * Hilt builder for the activity-retained component: savedStateHandleHolder() has to be set before
 * build(), which then creates a ProviderHolder on top of the app component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/** Builds the activity-retained component (ProviderHolder) for Hilt's ActivityRetainedComponentManager. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  private final AppComponent component;

  private SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedCBuilder(AppComponent component) {
    this.component = component;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // A null holder is rejected at once.
    this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // build() throws when savedStateHandleHolder() has not been called first.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    // Only the app component is passed to the new ProviderHolder.
    return new ProviderHolder(component);
  }
}
