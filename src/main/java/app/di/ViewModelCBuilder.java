/*
 * Collects the SavedStateHandle and ViewModelLifecycle that Hilt's ViewModel factory supplies for
 * one ViewModel, then builds that ViewModel's component from them together with the app component
 * and provider holder given at construction. Both setters must run before build(), and each setter
 * rejects null at once.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one ViewModel component (ViewModelRegistry) per ViewModel that Hilt's HiltViewModelFactory
 * creates, carrying that ViewModel's SavedStateHandle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  private final AppComponent component;

  private final ProviderHolder helpers;

  private SavedStateHandle savedStateHandle;

  private ViewModelLifecycle viewModelLifecycle;

  public ViewModelCBuilder(AppComponent component, ProviderHolder helpers) {
    this.component = component;
    this.helpers = helpers;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // If either setter was skipped, build() throws and names the missing type, so a caller that
    // forgets one fails here rather than later inside the component.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelRegistry(component, helpers, savedStateHandle);
  }
}
