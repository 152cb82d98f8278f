/*
 * Maps an integer index to one newly built object, a view model for most indexes and a
 * LoadTripsBlock for index 22, so one Provider class can serve many bindings. Each get() call
 * fetches the constructor arguments from the matching providers held by container and casts each
 * result to the parameter type. Screens that take a SavedStateHandle get args.store. A few
 * bindings also take an Android Context from container.module, or a DAO taken from RidingDatabase
 * instead of the database itself. Nothing is cached here, and an index outside 0..34 ends in an
 * AssertionError.
 */
package app.di

import app.account.AccountDeleter
import app.account.AccountViewModel
import app.account.ExportRepositories
import ahead.AheadFinder
import app.bike.ui.BikeDetailViewModel
import app.bike.ui.BikesViewModel as BikeListViewModel
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.PoiConfirmationRepository
import com.ixraren.app.data.PoiFlagRepository
import com.ixraren.app.data.RideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.RiderPlaceRepository
import com.ixraren.app.data.RidingPreferencesRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContactRepository as TrustedContacts
import com.ixraren.app.data.db.RidingDatabase
import com.ixraren.app.data.media.MediaCache
import contacts.ContactsViewModel
import app.ui.fuel.FuelPlannerViewModel
import app.geo.NavigationViewModel as DestinationViewModel
import app.geo.PhotonApi
import app.geo.PlaceResolver
import app.geo.SearchViewModel
import app.history.RidesViewModel as RideHistoryViewModel
import app.home.HomeViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.internal.Provider
import app.location.AheadViewModel
import app.location.LocationSource as GeoMath
import app.location.NavigationSession
import app.location.RideResume
import app.location.RideRouteLoader
import app.location.TrackingViewModel
import app.map2.PlacesViewModel
import app.map2.PoiMapViewModel
import app.map2.PoiRepository
import app.model.RouteEngine
import app.ride2.NavigationViewModel
import app.ride2.RideShareService
import app.network.NetworkStateMonitor
import app.network.NetworkStateViewModel
import app.notifications.JoinNotificationLoader
import app.notifications.NotificationsViewModel
import app.offline.RideViewModel as RidePlannerViewModel
import app.profile.LoadTripsBlock
import app.profile.OverviewViewModel
import app.ride3.RideViewModel
import app.details.RideDetailsViewModel
import app.ride5.RescheduleViewModel
import app.ride5.RidesViewModel
import app.navigation.SessionViewModel
import app.settings.SettingsViewModel
import app.signin.AccountRepository
import app.signin.EmailLinkViewModel
import app.signin.PendingSignInStore
import app.signin.PhoneSignInHelper
import app.signin.PhoneSignInViewModel
import app.signin.SignInViewModel
import sos.SmsSender
import sos.SosSettings
import sos.SosSettingsViewModel
import sos.SosStateMachine
import sos.SosViewModel
import splash.StartupViewModel
import app.startup.BikeStateViewModel
import app.startup.BikesViewModel
import app.startup.StartupRouter
import app.traffic.RoutingClient
import app.ride4.RideDetailViewModel
import app.update.StatusViewModel
import app.update.UpdateChecker
import app.ui.util.AppUtils

/**
 * The class holds no mutable state, and index is a val checked only in get(), so a given
 * ServiceFactory builds the same type on every call. container supplies the dependency providers
 * and args supplies the per-screen store.
 */
class ServiceFactory(
  val container: AppComponent,
  val args: ViewModelRegistry,
  val index: Int,
) : Provider<Any> {
  // Builds the instance for the binding selected by index.
  override fun get(): Any {
    // The cases run without gaps from 0 to 34. Any other index, including a negative one, reaches
    // the else branch and throws AssertionError carrying that index, so a new binding needs its
    // own case with an unused number.
    when(index) {
      // Indexes 0 and 6 fetch the same three dependencies in the same order and differ only in the
      // view model built. The value from phoneAuthRepositoryProvider is cast to AccountRepository,
      // so a type mismatch fails with ClassCastException at this cast, before any constructor
      // runs.
      0 -> { 
      val accountRepository = container.phoneAuthRepositoryProvider.get() as AccountRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val pendingSignInStore = container.pendingSignInStoreProvider.get() as PendingSignInStore
      return SignInViewModel(accountRepository, riderIdentityRepository,
          pendingSignInStore)
     }
      // GeoMath is the import alias for app.location.LocationSource, not a separate type. The same
      // alias appears in cases 5, 15, 21, 25, 26 and 31.
      1 -> { 
      val geoMath = container.geoMathProvider.get() as GeoMath
      val photonApi = container.photonApiProvider.get() as PhotonApi
      val poiRepository = container.poiRepositoryProvider.get() as PoiRepository
      val riderPlaceRepository = container.riderPlaceRepositoryProvider.get() as RiderPlaceRepository
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      return PlacesViewModel(geoMath, photonApi, poiRepository,
          riderPlaceRepository, routeEngine)
     }
      // StartupViewModel here is the class from package splash, built from StartupRouter alone.
      2 -> { 
      val startupRouter = container.startupRouterProvider.get() as StartupRouter
      return StartupViewModel(startupRouter)
     }
      // This is app.startup.BikesViewModel. Case 34 builds a different class,
      // app.bike.ui.BikesViewModel under the alias BikeListViewModel, from the same
      // BikeProfileRepository. get() returns Any, so swapping the two indexes would still compile.
      3 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      return BikesViewModel(bikeProfileRepository)
     }
      // NetworkStateMonitor also goes to TrackingViewModel (21) and SearchViewModel (26). Whether
      // they share one monitor depends on how container scopes networkStateMonitorProvider.
      4 -> { 
      val networkStateMonitor = container.networkStateMonitorProvider.get() as NetworkStateMonitor
      return NetworkStateViewModel(networkStateMonitor)
     }
      // args.store is read directly, without a provider, and becomes the first constructor
      // argument, as in cases 12, 18, 19, 20 and 25. This is app.ride2.NavigationViewModel; case
      // 14 builds app.geo.NavigationViewModel under the alias DestinationViewModel.
      5 -> { 
      val savedStateHandle = args.store
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val rideShareService = container.rideShareServiceProvider.get() as RideShareService
      val geoMath = container.geoMathProvider.get() as GeoMath
      val placeResolver = container.placeResolverProvider.get() as PlaceResolver
      // The Context does not come from a Provider. provideContext is called on container.module,
      // and the result goes through AppUtils.checkProvidesNonNull before the constructor receives
      // it. Cases 18 and 31 repeat these two steps.
      val context = provideContext(container.module)
      AppUtils.checkProvidesNonNull(context)
      return NavigationViewModel(savedStateHandle, routeEngine,
          rideShareService, geoMath, placeResolver, context)
     }
      6 -> { 
      val accountRepository = container.phoneAuthRepositoryProvider.get() as AccountRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val pendingSignInStore = container.pendingSignInStoreProvider.get() as PendingSignInStore
      return EmailLinkViewModel(accountRepository, riderIdentityRepository,
          pendingSignInStore)
     }
      // FuelPlannerViewModel needs only bike profiles, the same single argument as cases 3 and 34.
      7 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      return FuelPlannerViewModel(bikeProfileRepository)
     }
      // Cases 8, 21, 25 and 28 all ask navigationSessionProvider. They see the same
      // NavigationSession only if that provider returns a shared object.
      8 -> { 
      val navigationSession = container.navigationSessionProvider.get() as NavigationSession
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      return AheadViewModel(navigationSession, bikeProfileRepository)
     }
      // The MediaCache is named photoStore here and in case 17. Only its position in the argument
      // list matters to the constructor.
      9 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val completedRideRepository = container.completedRideRepositoryProvider.get() as CompletedRideRepository
      val photoStore = container.mediaCacheProvider.get() as MediaCache
      return BikeDetailViewModel(bikeProfileRepository,
          completedRideRepository, photoStore)
     }
      // RideHistoryViewModel is the alias for app.history.RidesViewModel. Case 23 builds
      // app.ride5.RidesViewModel, which takes a different argument list.
      10 -> { 
      val completedRideRepository = container.completedRideRepositoryProvider.get() as CompletedRideRepository
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      return RideHistoryViewModel(completedRideRepository, tripRepository)
     }
      // Each provider's get() runs once per build, in the order written. The results are then
      // passed in constructor order. TrustedContacts is the alias for TrustedContactRepository.
      11 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val rideResume = container.rideResumeProvider.get() as RideResume
      val rideRepository = container.rideRepositoryProvider.get() as RideRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val trustedContacts = container.trustedContactsProvider.get() as TrustedContacts
      return HomeViewModel(bikeProfileRepository, tripRepository, rideResume,
          rideRepository, riderIdentityRepository, trustedContacts)
     }
      // RideDetailsViewModel (app.details) is a different class from RideDetailViewModel
      // (app.ride4) in case 20. Both start with args.store and use TripRepository, and the when
      // checks only the index, so mixing them up is not caught here.
      12 -> { 
      val savedStateHandle = args.store
      val shareRepository = container.shareRepositoryProvider.get() as ShareRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      return RideDetailsViewModel(savedStateHandle, shareRepository,
          riderIdentityRepository, bikeProfileRepository, tripRepository)
     }
      // Only the database's notificationSeenDao is passed on, not the database itself, after it
      // goes through AppUtils.checkProvidesNonNull. The same UpdateChecker provider also feeds
      // StatusViewModel at index 33.
      13 -> { 
      val notificationLoader = container.joinNotificationLoaderProvider.get() as JoinNotificationLoader
      val db = container.ridingDatabaseProvider.get() as RidingDatabase
      val notificationSeenDao = db.notificationSeenDao()
      AppUtils.checkProvidesNonNull(notificationSeenDao)
      val updateChecker = container.updateCheckerProvider.get() as UpdateChecker
      return NotificationsViewModel(notificationLoader,
          notificationSeenDao, updateChecker)
     }
      // DestinationViewModel receives the recentDestinationDao from RidingDatabase, the same DAO
      // method that case 26 uses for SearchViewModel.
      14 -> { 
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val photonApi = container.photonApiProvider.get() as PhotonApi
      val db = container.ridingDatabaseProvider.get() as RidingDatabase
      val recentDao = db.recentDestinationDao()
      AppUtils.checkProvidesNonNull(recentDao)
      return DestinationViewModel(routeEngine, photonApi, recentDao)
     }
      // PoiMapViewModel takes the confirmation repository before the flag repository.
      // TrackingViewModel and RideViewModel take them the other way round, so keep each call in
      // its own constructor's order instead of copying it between cases.
      15 -> { 
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val poiRepository = container.poiRepositoryProvider.get() as PoiRepository
      val poiConfirmationRepository = container.poiConfirmationRepositoryProvider.get() as PoiConfirmationRepository
      val poiFlagRepository = container.poiFlagRepositoryProvider.get() as PoiFlagRepository
      val riderPlaceRepository = container.riderPlaceRepositoryProvider.get() as RiderPlaceRepository
      val geoMath = container.geoMathProvider.get() as GeoMath
      return PoiMapViewModel(routeEngine, poiRepository,
          poiConfirmationRepository, poiFlagRepository, riderPlaceRepository, geoMath)
     }
      // The account deletion and export helpers come from their own providers and are passed last,
      // after the rider identity and trip repositories.
      16 -> { 
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val accountDeleter = container.accountDeleterProvider.get() as AccountDeleter
      val exportRepositories = container.exportRepositoriesProvider.get() as ExportRepositories
      return AccountViewModel(riderIdentityRepository, tripRepository,
          accountDeleter, exportRepositories)
     }
      // OverviewViewModel takes six arguments. The MediaCache, named photoStore, comes last.
      17 -> { 
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val trustedContacts = container.trustedContactsProvider.get() as TrustedContacts
      val completedRideRepository = container.completedRideRepositoryProvider.get() as CompletedRideRepository
      val ridingPreferencesRepository = container.ridingPreferencesRepositoryProvider.get() as RidingPreferencesRepository
      val photoStore = container.mediaCacheProvider.get() as MediaCache
      return OverviewViewModel(riderIdentityRepository,
          bikeProfileRepository, trustedContacts, completedRideRepository, ridingPreferencesRepository,
          photoStore)
     }
      // RidePlannerViewModel is the alias for app.offline.RideViewModel, a different class from
      // app.ride3.RideViewModel at index 25. With case 5, it is one of two saved-state bindings
      // that also take a Context.
      18 -> { 
      val savedStateHandle = args.store
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val trustedContacts = container.trustedContactsProvider.get() as TrustedContacts
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val context = provideContext(container.module)
      AppUtils.checkProvidesNonNull(context)
      return RidePlannerViewModel(savedStateHandle, tripRepository, bikeProfileRepository,
          trustedContacts, routeEngine, context)
     }
      // The smallest saved-state binding, which needs only the store and TripRepository.
      19 -> { 
      val savedStateHandle = args.store
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      return RescheduleViewModel(savedStateHandle, tripRepository)
     }
      // Besides the store, app.ride4's RideDetailViewModel takes a RideRouteLoader. No other case
      // here asks for one.
      20 -> { 
      val savedStateHandle = args.store
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val shareRepository = container.shareRepositoryProvider.get() as ShareRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val rideRouteLoader = container.rideRouteLoaderProvider.get() as RideRouteLoader
      val completedRideRepository = container.completedRideRepositoryProvider.get() as CompletedRideRepository
      return RideDetailViewModel(savedStateHandle, tripRepository,
          shareRepository, riderIdentityRepository, rideRouteLoader, completedRideRepository)
     }
      // Nine dependencies and no saved state. Apart from case 25, this is the only binding that
      // asks for both AheadFinder and RoutingClient.
      21 -> { 
      val navigationSession = container.navigationSessionProvider.get() as NavigationSession
      val geoMath = container.geoMathProvider.get() as GeoMath
      val aheadFinder = container.aheadFinderProvider.get() as AheadFinder
      val poiFlagRepository = container.poiFlagRepositoryProvider.get() as PoiFlagRepository
      val poiConfirmationRepository = container.poiConfirmationRepositoryProvider.get() as PoiConfirmationRepository
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val completedRideRepository = container.completedRideRepositoryProvider.get() as CompletedRideRepository
      val routingClient = container.routingClientProvider.get() as RoutingClient
      val networkStateMonitor = container.networkStateMonitorProvider.get() as NetworkStateMonitor
      return TrackingViewModel(navigationSession, geoMath,
          aheadFinder, poiFlagRepository, poiConfirmationRepository, tripRepository,
          completedRideRepository, routingClient, networkStateMonitor)
     }
      // Index 22 builds LoadTripsBlock from RiderIdentityRepository alone, not a class named as a
      // view model.
      22 -> { 
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      return LoadTripsBlock(riderIdentityRepository)
     }
      // This is app.ride5.RidesViewModel, not the history class built at index 10.
      23 -> { 
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val shareRepository = container.shareRepositoryProvider.get() as ShareRepository
      val rideRepository = container.rideRepositoryProvider.get() as RideRepository
      return RidesViewModel(tripRepository, shareRepository,
          rideRepository)
     }
      // BikeStateViewModel depends only on RidingPreferencesRepository, which case 17 also uses.
      24 -> { 
      val ridingPreferencesRepository = container.ridingPreferencesRepositoryProvider.get() as RidingPreferencesRepository
      return BikeStateViewModel(ridingPreferencesRepository)
     }
      // The largest binding, with thirteen arguments: the store first, then twelve values each
      // fetched once from its own provider. Because get() returns Any, this constructor call is
      // the only compile-time check, so any change to RideViewModel's parameters must be matched
      // here in count and order.
      25 -> { 
      val savedStateHandle = args.store
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val navigationSession = container.navigationSessionProvider.get() as NavigationSession
      val aheadFinder = container.aheadFinderProvider.get() as AheadFinder
      val poiFlagRepository = container.poiFlagRepositoryProvider.get() as PoiFlagRepository
      val poiConfirmationRepository = container.poiConfirmationRepositoryProvider.get() as PoiConfirmationRepository
      val geoMath = container.geoMathProvider.get() as GeoMath
      val tripRepository = container.tripRepositoryProvider.get() as TripRepository
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      val shareRepository = container.shareRepositoryProvider.get() as ShareRepository
      val photonApi = container.photonApiProvider.get() as PhotonApi
      val routingClient = container.routingClientProvider.get() as RoutingClient
      return RideViewModel(savedStateHandle, routeEngine,
          bikeProfileRepository, navigationSession, aheadFinder, poiFlagRepository,
          poiConfirmationRepository, geoMath, tripRepository, riderIdentityRepository,
          shareRepository, photonApi, routingClient)
     }
      // The DAO is taken from the database and passed through AppUtils.checkProvidesNonNull before
      // the other five providers are asked. It is also the first constructor argument.
      26 -> { 
      val db = container.ridingDatabaseProvider.get() as RidingDatabase
      val recentDestinationDao = db.recentDestinationDao()
      AppUtils.checkProvidesNonNull(recentDestinationDao)
      val photonApi = container.photonApiProvider.get() as PhotonApi
      val routeEngine = container.routeEngineProvider.get() as RouteEngine
      val geoMath = container.geoMathProvider.get() as GeoMath
      val placeResolver = container.placeResolverProvider.get() as PlaceResolver
      val networkStateMonitor = container.networkStateMonitorProvider.get() as NetworkStateMonitor
      return SearchViewModel(recentDestinationDao, photonApi, routeEngine, geoMath,
          placeResolver, networkStateMonitor)
     }
      // The local name differs from case 32's contactsRepository, but both come from
      // trustedContactsProvider.
      27 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      val trustedContacts = container.trustedContactsProvider.get() as TrustedContacts
      return SettingsViewModel(bikeProfileRepository, trustedContacts)
     }
      // SessionViewModel is built from NavigationSession alone.
      28 -> { 
      val navigationSession = container.navigationSessionProvider.get() as NavigationSession
      return SessionViewModel(navigationSession)
     }
      // Phone sign-in takes PhoneSignInHelper, where cases 0 and 6 take AccountRepository.
      29 -> { 
      val phoneSignInHelper = container.phoneSignInHelperProvider.get() as PhoneSignInHelper
      val riderIdentityRepository = container.riderIdentityRepositoryProvider.get() as RiderIdentityRepository
      return PhoneSignInViewModel(phoneSignInHelper,
          riderIdentityRepository)
     }
      // The same sosSettingsProvider also supplies SosViewModel at index 31.
      30 -> { 
      val sosSettings = container.sosSettingsProvider.get() as SosSettings
      return SosSettingsViewModel(sosSettings)
     }
      // Here the Context is fetched and checked before any provider call. It is SosViewModel's
      // first argument, followed by the state machine, contacts, GeoMath, SMS sender and settings.
      31 -> { 
      val context = provideContext(container.module)
      AppUtils.checkProvidesNonNull(context)
      val sosStateMachine = container.sosStateMachineProvider.get() as SosStateMachine
      val trustedContacts = container.trustedContactsProvider.get() as TrustedContacts
      val geoMath = container.geoMathProvider.get() as GeoMath
      val smsSender = container.smsSenderProvider.get() as SmsSender
      val sosSettings = container.sosSettingsProvider.get() as SosSettings
      return SosViewModel(context, sosStateMachine, trustedContacts,
          geoMath, smsSender, sosSettings)
     }
      // The local is named contactsRepository, but the value is the TrustedContacts instance from
      // trustedContactsProvider.
      32 -> { 
      val contactsRepository = container.trustedContactsProvider.get() as TrustedContacts
      return ContactsViewModel(contactsRepository)
     }
      // StatusViewModel shares updateChecker's provider with NotificationsViewModel at index 13.
      33 -> { 
      val updateChecker = container.updateCheckerProvider.get() as UpdateChecker
      return StatusViewModel(updateChecker)
     }
      // Index 34 is the last case, and any larger index falls to the else branch.
      // BikeListViewModel is the alias for app.bike.ui.BikesViewModel.
      34 -> { 
      val bikeProfileRepository = container.bikeProfileRepositoryProvider.get() as BikeProfileRepository
      return BikeListViewModel(bikeProfileRepository)
     }
      else -> throw AssertionError(index)
    }
  }
}
