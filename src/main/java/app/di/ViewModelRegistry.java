/*
 * Builds the ViewModel-scoped Hilt component. It keeps the SavedStateHandle it is given and 35
 * ServiceFactory objects with indexes 0 to 34, each created with the singleton AppComponent and
 * this registry. getHiltViewModelMap exposes the factories keyed by ViewModel class name, using
 * the same names in the same order as ClassRegistry.getViewModelKeys. HiltViewModelFactory looks a
 * ViewModel class up in that map and calls get() on the factory it finds.
 * getHiltViewModelAssistedMap reports no assisted factories.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelRegistry implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
  /**
   * The SavedStateHandle this component was created with. Each ServiceFactory is handed this
   * registry, not the handle itself.
   */
  public final SavedStateHandle store;

  /**
   * Each bindingN is built with index N-1: binding1 uses 0 and binding35 uses 34.
   */
  public final ServiceFactory binding1;

  /**
   * These factories are plain fields, not DoubleCheck wrappers, so whether get() returns a cached
   * object is up to ServiceFactory.
   */
  public final ServiceFactory binding2;

  public final ServiceFactory binding3;

  public final ServiceFactory binding4;

  public final ServiceFactory binding5;

  public final ServiceFactory binding6;

  public final ServiceFactory binding7;

  public final ServiceFactory binding8;

  public final ServiceFactory binding9;

  public final ServiceFactory binding10;

  public final ServiceFactory binding11;

  public final ServiceFactory binding12;

  public final ServiceFactory binding13;

  public final ServiceFactory binding14;

  public final ServiceFactory binding15;

  public final ServiceFactory binding16;

  public final ServiceFactory binding17;

  public final ServiceFactory binding18;

  public final ServiceFactory binding19;

  public final ServiceFactory binding20;

  public final ServiceFactory binding21;

  public final ServiceFactory binding22;

  public final ServiceFactory binding23;

  public final ServiceFactory binding24;

  public final ServiceFactory binding25;

  public final ServiceFactory binding26;

  public final ServiceFactory binding27;

  public final ServiceFactory binding28;

  public final ServiceFactory binding29;

  public final ServiceFactory binding30;

  public final ServiceFactory binding31;

  public final ServiceFactory binding32;

  public final ServiceFactory binding33;

  public final ServiceFactory binding34;

  public final ServiceFactory binding35;

  /**
   * Passes this to each factory while the constructor is still running. No factory's get() is
   * called here, so nothing yet depends on the later fields being set.
   */
  public ViewModelRegistry(AppComponent component, ProviderHolder helpers, SavedStateHandle store) {
    this.store = store;
    // Index 0 pairs with the first map entry, app.signin.SignInViewModel, and each later index
    // follows the map order one entry at a time.
    this.binding1 = new ServiceFactory(component, this, 0);
    this.binding2 = new ServiceFactory(component, this, 1);
    this.binding3 = new ServiceFactory(component, this, 2);
    this.binding4 = new ServiceFactory(component, this, 3);
    this.binding5 = new ServiceFactory(component, this, 4);
    this.binding6 = new ServiceFactory(component, this, 5);
    this.binding7 = new ServiceFactory(component, this, 6);
    this.binding8 = new ServiceFactory(component, this, 7);
    this.binding9 = new ServiceFactory(component, this, 8);
    this.binding10 = new ServiceFactory(component, this, 9);
    this.binding11 = new ServiceFactory(component, this, 10);
    this.binding12 = new ServiceFactory(component, this, 11);
    this.binding13 = new ServiceFactory(component, this, 12);
    this.binding14 = new ServiceFactory(component, this, 13);
    this.binding15 = new ServiceFactory(component, this, 14);
    this.binding16 = new ServiceFactory(component, this, 15);
    this.binding17 = new ServiceFactory(component, this, 16);
    this.binding18 = new ServiceFactory(component, this, 17);
    this.binding19 = new ServiceFactory(component, this, 18);
    this.binding20 = new ServiceFactory(component, this, 19);
    this.binding21 = new ServiceFactory(component, this, 20);
    this.binding22 = new ServiceFactory(component, this, 21);
    this.binding23 = new ServiceFactory(component, this, 22);
    this.binding24 = new ServiceFactory(component, this, 23);
    this.binding25 = new ServiceFactory(component, this, 24);
    this.binding26 = new ServiceFactory(component, this, 25);
    this.binding27 = new ServiceFactory(component, this, 26);
    this.binding28 = new ServiceFactory(component, this, 27);
    this.binding29 = new ServiceFactory(component, this, 28);
    this.binding30 = new ServiceFactory(component, this, 29);
    this.binding31 = new ServiceFactory(component, this, 30);
    this.binding32 = new ServiceFactory(component, this, 31);
    this.binding33 = new ServiceFactory(component, this, 32);
    this.binding34 = new ServiceFactory(component, this, 33);
    // binding35 with index 34 is the last one. A new ViewModel needs a binding36 with index 35, a
    // new map entry, a matching key in ClassRegistry and both map sizes raised from 35 to 36.
    this.binding35 = new ServiceFactory(component, this, 34);
  }

  // The ViewModel map HiltViewModelFactory reads: the same class names as
  // ClassRegistry.getViewModelKeys, each bound to its ServiceFactory.
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The 35 equals the number of put calls that follow and the number of ServiceFactory fields.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(35);
    // Each ServiceFactory is cast to the raw Provider type so it fits Provider<ViewModel>, which
    // is why unchecked and rawtypes warnings are suppressed on this method.
    builder
        .put("app.signin.SignInViewModel", (Provider) binding1)
        .put("app.map2.PlacesViewModel", (Provider) binding2)
        .put("splash.StartupViewModel", (Provider) binding3)
        .put("app.startup.BikesViewModel", (Provider) binding4)
        .put("app.network.NetworkStateViewModel", (Provider) binding5)
        .put("app.ride2.NavigationViewModel", (Provider) binding6)
        .put("app.signin.EmailLinkViewModel", (Provider) binding7)
        .put("app.ui.fuel.FuelPlannerViewModel", (Provider) binding8)
        .put("app.location.AheadViewModel", (Provider) binding9)
        .put("app.bike.ui.BikeDetailViewModel", (Provider) binding10)
        .put("app.history.RidesViewModel", (Provider) binding11)
        .put("app.home.HomeViewModel", (Provider) binding12)
        .put("app.details.RideDetailsViewModel", (Provider) binding13)
        .put("app.notifications.NotificationsViewModel", (Provider) binding14)
        .put("app.geo.NavigationViewModel", (Provider) binding15)
        .put("app.map2.PoiMapViewModel", (Provider) binding16)
        .put("app.account.AccountViewModel", (Provider) binding17)
        .put("app.profile.OverviewViewModel", (Provider) binding18)
        .put("app.offline.RideViewModel", (Provider) binding19)
        .put("app.ride5.RescheduleViewModel", (Provider) binding20)
        .put("app.ride4.RideDetailViewModel", (Provider) binding21)
        .put("app.location.TrackingViewModel", (Provider) binding22)
        .put("app.profile.LoadTripsBlock", (Provider) binding23)
        .put("app.ride5.RidesViewModel", (Provider) binding24)
        .put("app.startup.BikeStateViewModel", (Provider) binding25)
        .put("app.ride3.RideViewModel", (Provider) binding26)
        .put("app.geo.SearchViewModel", (Provider) binding27)
        .put("app.settings.SettingsViewModel", (Provider) binding28)
        .put("app.navigation.SessionViewModel", (Provider) binding29)
        .put("app.signin.PhoneSignInViewModel", (Provider) binding30)
        .put("sos.SosSettingsViewModel", (Provider) binding31)
        .put("sos.SosViewModel", (Provider) binding32)
        .put("contacts.ContactsViewModel", (Provider) binding33)
        .put("app.update.StatusViewModel", (Provider) binding34)
        .put("app.bike.ui.BikesViewModel", (Provider) binding35);
    // LazyClassKeyMap resolves Class keys against these names, so each string must be the
    // ViewModel's exact fully qualified name.
    return LazyClassKeyMap.of(builder.build());
  }

  // No ViewModel here is created through an assisted factory.
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Returns the shared immutable empty map, so any attempt to put into it throws
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }
}
