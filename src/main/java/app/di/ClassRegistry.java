/*
 * Builds the activity-level Hilt component. It injects MainActivity, which sets nothing, and it
 * supplies Hilt's ViewModel factory pieces. getViewModelKeys lists the 35 ViewModel class names
 * that Hilt may create. getHiltInternalFactoryFactory pairs that key set with a new
 * ViewModelCBuilder built from the same AppComponent and ProviderHolder. The key names and their
 * order match ViewModelRegistry.getHiltViewModelMap entry for entry.
 */
package app.di;

import com.ixraren.app.MainActivity;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;

public final class ClassRegistry implements CompletedRideListContinuation, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
  /**
   * The singleton component, passed on to every ViewModelCBuilder this class creates.
   */
  public final AppComponent component;

  /**
   * The activity-retained component, passed along with the singleton component to every
   * ViewModelCBuilder created here.
   */
  public final ProviderHolder helpers;

  public ClassRegistry(AppComponent component, ProviderHolder helpers) {
    this.component = component;
    this.helpers = helpers;
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // The 35 here and in the builder size must equal the number of put calls below; adding or
    // removing an entry means updating both.
    // (newMapBuilder checks the expected size.)
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(35);
    Boolean present = Boolean.TRUE;
    // Keys are fully qualified class names. Two RidesViewModel classes (app.history and
    // app.ride5), two BikesViewModel classes (app.startup and app.bike.ui) and two
    // NavigationViewModel classes (app.ride2 and app.geo) live in different packages, so each
    // needs its own entry.
    builder.put("app.signin.SignInViewModel", present);
    builder.put("app.map2.PlacesViewModel", present);
    builder.put("splash.StartupViewModel", present);
    builder.put("app.startup.BikesViewModel", present);
    builder.put("app.network.NetworkStateViewModel", present);
    builder.put("app.ride2.NavigationViewModel", present);
    builder.put("app.signin.EmailLinkViewModel", present);
    builder.put("app.ui.fuel.FuelPlannerViewModel", present);
    builder.put("app.location.AheadViewModel", present);
    builder.put("app.bike.ui.BikeDetailViewModel", present);
    builder.put("app.history.RidesViewModel", present);
    builder.put("app.home.HomeViewModel", present);
    builder.put("app.details.RideDetailsViewModel", present);
    builder.put("app.notifications.NotificationsViewModel", present);
    builder.put("app.geo.NavigationViewModel", present);
    builder.put("app.map2.PoiMapViewModel", present);
    builder.put("app.account.AccountViewModel", present);
    builder.put("app.profile.OverviewViewModel", present);
    builder.put("app.offline.RideViewModel", present);
    builder.put("app.ride5.RescheduleViewModel", present);
    builder.put("app.ride4.RideDetailViewModel", present);
    builder.put("app.location.TrackingViewModel", present);
    builder.put("app.profile.LoadTripsBlock", present);
    builder.put("app.ride5.RidesViewModel", present);
    builder.put("app.startup.BikeStateViewModel", present);
    builder.put("app.ride3.RideViewModel", present);
    builder.put("app.geo.SearchViewModel", present);
    builder.put("app.settings.SettingsViewModel", present);
    builder.put("app.navigation.SessionViewModel", present);
    builder.put("app.signin.PhoneSignInViewModel", present);
    builder.put("sos.SosSettingsViewModel", present);
    builder.put("sos.SosViewModel", present);
    builder.put("contacts.ContactsViewModel", present);
    builder.put("app.update.StatusViewModel", present);
    builder.put("app.bike.ui.BikesViewModel", present);
    // The built map is returned only through a LazyClassKeyMap wrapper, never on its own.
    Map<String, Boolean> classMap = builder.build();
    // LazyClassKeyMap answers Class lookups by matching each class's name against these strings,
    // so a name that differs from the real class name is never matched.
    return LazyClassKeyMap.of(classMap);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Each call builds a new ViewModelCBuilder from the same two components.
    return new ViewModelCBuilder(component, helpers);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Calls getViewModelKeys again, so the key map is rebuilt on every call. It also creates its
    // own ViewModelCBuilder instead of reusing the one from getViewModelComponentBuilder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(component, helpers));
  }

  // MainActivity has no @Inject members, so injecting it sets nothing.
  @Override
  public void injectMainActivity(MainActivity activity) {
  }
}
