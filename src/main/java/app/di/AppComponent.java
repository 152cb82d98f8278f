/*
 * Builds the application-level Hilt component. The constructor wraps one ComponentProvider per
 * binding in DoubleCheck.provider, which gives 44 memoized providers with ids 0 to 43, and stores
 * each in a final field. Nothing is built when the component is constructed. Each object is
 * created on the first get() of its field and then reused for the life of this component.
 * injectRidingApplication pulls the ride resume binding into the application object, and
 * retainedComponentBuilder hands this same component to every new activity-retained builder.
 * ProviderHolder, ClassRegistry and ViewModelRegistry each take an AppComponent in their
 * constructors.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import di.ComponentProvider;
import ahead.AheadFinder;
import app.account.AccountDeleter;
import app.account.ExportRepositories;
import app.geo.PhotonApi;
import app.geo.PlaceResolver;
import app.location.NavigationSession;
import app.location.RideResume;
import app.location.RideRouteLoader;
import app.map2.PoiRepository;
import app.model.RouteEngine;
import app.network.NetworkStateMonitor;
import app.notifications.JoinNotificationLoader;
import app.ride2.RideShareService;
import app.signin.PendingSignInStore;
import app.signin.PhoneAuthRepository;
import app.signin.PhoneSignInHelper;
import app.startup.StartupRouter;
import app.traffic.RoutingClient;
import app.update.UpdateChecker;
import app.update.UpdatePrefs;
import app.update.UpdateService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixraren.app.data.ActiveRideRepository;
import com.ixraren.app.data.BikeProfileRepository;
import com.ixraren.app.data.CompletedRideRepository;
import com.ixraren.app.data.PoiConfirmationRepository;
import com.ixraren.app.data.PoiFlagRepository;
import com.ixraren.app.data.ProfileSnapshotStore;
import com.ixraren.app.data.RideRepository;
import com.ixraren.app.data.RiderIdentityRepository;
import com.ixraren.app.data.RiderPlaceRepository;
import com.ixraren.app.data.RidingPreferencesRepository;
import com.ixraren.app.data.ShareRepository;
import com.ixraren.app.data.TripRepository;
import com.ixraren.app.data.TrustedContactRepository;
import com.ixraren.app.data.db.RidingDatabase;
import com.ixraren.app.data.media.MediaCache;
import app.model.LandmarkStore;
import app.location.LocationSource;

import sos.SmsSender;
import sos.SosSettings;
import sos.SosStateMachine;

/**
 * As SingletonComponent, one instance of this class is the singleton graph, and the providers it
 * holds are the singleton bindings. Injector is the interface through which the application object
 * is injected.
 */
public final class AppComponent implements Injector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
  /**
   * Hilt's module that supplies the application Context, kept exactly as it was passed in.
   */
  public final ApplicationContextModule module;

  /**
   * Always refers to this same object, and it is assigned before any provider field.
   */
  public final AppComponent self;

  /**
   * Every Provider field from here down is a DoubleCheck wrapper, so two get() calls on one field
   * return the same instance. The numeric id given to its ComponentProvider, not the field's place
   * in this list, is what tells the bindings apart.
   */
  public final Provider<LandmarkStore> landmarkStoreProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<RouteEngine> routeEngineProvider;

  public final Provider<NavigationSession> navigationSessionProvider;

  public final Provider<RidingDatabase> ridingDatabaseProvider;

  public final Provider<ActiveRideRepository> activeRideRepositoryProvider;

  /**
   * Holds binding id 0, the only field that injectRidingApplication reads.
   */
  public final Provider<RideResume> rideResumeProvider;

  public final Provider<FirebaseAuth> firebaseAuthProvider;

  public final Provider<PhoneSignInHelper> phoneSignInHelperProvider;

  public final Provider<PhoneAuthRepository> phoneAuthRepositoryProvider;

  public final Provider<MediaCache> mediaCacheProvider;

  public final Provider<ProfileSnapshotStore> profileSnapshotStoreProvider;

  public final Provider<RiderIdentityRepository> riderIdentityRepositoryProvider;

  public final Provider<PendingSignInStore> pendingSignInStoreProvider;

  /**
   * Provides LocationSource under binding id 14.
   */
  public final Provider<LocationSource> geoMathProvider;

  public final Provider<PhotonApi> photonApiProvider;

  public final Provider<RiderPlaceRepository> riderPlaceRepositoryProvider;

  public final Provider<BikeProfileRepository> bikeProfileRepositoryProvider;

  public final Provider<StartupRouter> startupRouterProvider;

  public final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public final Provider<TripRepository> tripRepositoryProvider;

  /**
   * Holds binding id 23, while the share repository below it holds 22.
   */
  public final Provider<FirebaseFirestore> firestoreProvider;

  public final Provider<ShareRepository> shareRepositoryProvider;

  public final Provider<RideShareService> rideShareServiceProvider;

  public final Provider<PlaceResolver> placeResolverProvider;

  public final Provider<CompletedRideRepository> completedRideRepositoryProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<TrustedContactRepository> trustedContactsProvider;

  public final Provider<JoinNotificationLoader> joinNotificationLoaderProvider;

  public final Provider<UpdateService> updateServiceProvider;

  public final Provider<UpdatePrefs> updatePrefsProvider;

  public final Provider<UpdateChecker> updateCheckerProvider;

  public final Provider<PoiConfirmationRepository> poiConfirmationRepositoryProvider;

  public final Provider<PoiFlagRepository> poiFlagRepositoryProvider;

  public final Provider<AccountDeleter> accountDeleterProvider;

  public final Provider<ExportRepositories> exportRepositoriesProvider;

  public final Provider<RidingPreferencesRepository> ridingPreferencesRepositoryProvider;

  public final Provider<RideRouteLoader> rideRouteLoaderProvider;

  public final Provider<AheadFinder> aheadFinderProvider;

  public final Provider<RoutingClient> routingClientProvider;

  public final Provider<SosSettings> sosSettingsProvider;

  public final Provider<SosStateMachine> sosStateMachineProvider;

  /**
   * One of two SmsSender providers: this one has id 43 and the next has id 42. Each DoubleCheck
   * caches its own result, so the two fields need not hand out the same object.
   */
  public final Provider<SmsSender> androidSmsTransportProvider;

  public final Provider<SmsSender> smsSenderProvider;

  /**
   * Takes only the context module, and every other dependency is resolved lazily through the
   * providers built here. Each ComponentProvider receives this before the constructor finishes. No
   * get() is called in the constructor, so no binding is built while later fields are still
   * unassigned.
   */
  public AppComponent(ApplicationContextModule module) {
    this.self = this;
    this.module = module;
    // Ids 0 to 24 are built with DoubleCheck.provider and are assigned out of field order, for
    // example rideResumeProvider gets id 0 and navigationSessionProvider gets id 1. Each id in this range is used exactly
    // once.
    this.landmarkStoreProvider = DoubleCheck.provider(new ComponentProvider<LandmarkStore>(this, 3));
    this.poiRepositoryProvider = DoubleCheck.provider(new ComponentProvider<PoiRepository>(this, 4));
    this.routeEngineProvider = DoubleCheck.provider(new ComponentProvider<RouteEngine>(this, 2));
    this.navigationSessionProvider = DoubleCheck.provider(new ComponentProvider<NavigationSession>(this, 1));
    this.ridingDatabaseProvider = DoubleCheck.provider(new ComponentProvider<RidingDatabase>(this, 6));
    this.activeRideRepositoryProvider = DoubleCheck.provider(new ComponentProvider<ActiveRideRepository>(this, 5));
    // Id 0 is assigned seventh. The assignment order does not decide when RideResume is built,
    // because that happens at the first get() on this field.
    this.rideResumeProvider = DoubleCheck.provider(new ComponentProvider<RideResume>(this, 0));
    this.firebaseAuthProvider = DoubleCheck.provider(new ComponentProvider<FirebaseAuth>(this, 8));
    this.phoneSignInHelperProvider = DoubleCheck.provider(new ComponentProvider<PhoneSignInHelper>(this, 9));
    this.phoneAuthRepositoryProvider = DoubleCheck.provider(new ComponentProvider<PhoneAuthRepository>(this, 7));
    this.mediaCacheProvider = DoubleCheck.provider(new ComponentProvider<MediaCache>(this, 11));
    this.profileSnapshotStoreProvider = DoubleCheck.provider(new ComponentProvider<ProfileSnapshotStore>(this, 12));
    this.riderIdentityRepositoryProvider = DoubleCheck.provider(new ComponentProvider<RiderIdentityRepository>(this, 10));
    this.pendingSignInStoreProvider = DoubleCheck.provider(new ComponentProvider<PendingSignInStore>(this, 13));
    this.geoMathProvider = DoubleCheck.provider(new ComponentProvider<LocationSource>(this, 14));
    this.photonApiProvider = DoubleCheck.provider(new ComponentProvider<PhotonApi>(this, 15));
    this.riderPlaceRepositoryProvider = DoubleCheck.provider(new ComponentProvider<RiderPlaceRepository>(this, 16));
    this.bikeProfileRepositoryProvider = DoubleCheck.provider(new ComponentProvider<BikeProfileRepository>(this, 18));
    this.startupRouterProvider = DoubleCheck.provider(new ComponentProvider<StartupRouter>(this, 17));
    this.networkStateMonitorProvider = DoubleCheck.provider(new ComponentProvider<NetworkStateMonitor>(this, 19));
    this.tripRepositoryProvider = DoubleCheck.provider(new ComponentProvider<TripRepository>(this, 21));
    // Because of DoubleCheck, one FirebaseFirestore instance is handed out for each AppComponent,
    // however many bindings call get().
    this.firestoreProvider = DoubleCheck.provider(new ComponentProvider<FirebaseFirestore>(this, 23));
    this.shareRepositoryProvider = DoubleCheck.provider(new ComponentProvider<ShareRepository>(this, 22));
    this.rideShareServiceProvider = DoubleCheck.provider(new ComponentProvider<RideShareService>(this, 20));
    this.placeResolverProvider = DoubleCheck.provider(new ComponentProvider<PlaceResolver>(this, 24));
    // Ids 25 to 43 use the same ComponentProvider wrapped in DoubleCheck.provider.
    // Order is broken here too: updateCheckerProvider gets 29, and androidSmsTransportProvider and smsSenderProvider take 43 and 42.
    // Together both ranges cover every id from 0 to 43 once, so the next free id is 44.
    this.completedRideRepositoryProvider = DoubleCheck.provider(new ComponentProvider<CompletedRideRepository>(this, 25));
    this.rideRepositoryProvider = DoubleCheck.provider(new ComponentProvider<RideRepository>(this, 26));
    this.trustedContactsProvider = DoubleCheck.provider(new ComponentProvider<TrustedContactRepository>(this, 27));
    this.joinNotificationLoaderProvider = DoubleCheck.provider(new ComponentProvider<JoinNotificationLoader>(this, 28));
    this.updateServiceProvider = DoubleCheck.provider(new ComponentProvider<UpdateService>(this, 30));
    this.updatePrefsProvider = DoubleCheck.provider(new ComponentProvider<UpdatePrefs>(this, 31));
    this.updateCheckerProvider = DoubleCheck.provider(new ComponentProvider<UpdateChecker>(this, 29));
    this.poiConfirmationRepositoryProvider = DoubleCheck.provider(new ComponentProvider<PoiConfirmationRepository>(this, 32));
    this.poiFlagRepositoryProvider = DoubleCheck.provider(new ComponentProvider<PoiFlagRepository>(this, 33));
    this.accountDeleterProvider = DoubleCheck.provider(new ComponentProvider<AccountDeleter>(this, 34));
    this.exportRepositoriesProvider = DoubleCheck.provider(new ComponentProvider<ExportRepositories>(this, 35));
    this.ridingPreferencesRepositoryProvider = DoubleCheck.provider(new ComponentProvider<RidingPreferencesRepository>(this, 36));
    this.rideRouteLoaderProvider = DoubleCheck.provider(new ComponentProvider<RideRouteLoader>(this, 37));
    this.aheadFinderProvider = DoubleCheck.provider(new ComponentProvider<AheadFinder>(this, 38));
    this.routingClientProvider = DoubleCheck.provider(new ComponentProvider<RoutingClient>(this, 39));
    this.sosSettingsProvider = DoubleCheck.provider(new ComponentProvider<SosSettings>(this, 40));
    this.sosStateMachineProvider = DoubleCheck.provider(new ComponentProvider<SosStateMachine>(this, 41));
    // The two SmsSender fields are wrapped separately. Swapping 42 and 43 between these two lines
    // changes which id each field is built with.
    this.androidSmsTransportProvider = DoubleCheck.provider(new ComponentProvider<SmsSender>(this, 43));
    this.smsSenderProvider = DoubleCheck.provider(new ComponentProvider<SmsSender>(this, 42));
  }

  // Hilt's generated members injector for RidingApplication: its one @Inject field is set from
  // binding 0.
  @Override
  public void injectRidingApplication(com.ixraren.app.RidingApplication app) {
    // Reading the provider here may be the first point at which RideResume is built. A second
    // injection of the same application receives the same instance because of DoubleCheck.
    app.rideResumeManager = rideResumeProvider.get();
  }

  /**
   * Returns a new builder on each call, and each builder holds this same component, so retained
   * components made from it are handed these same singleton providers.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }
}
