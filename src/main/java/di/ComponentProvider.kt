/*
 * Builds each object in the app's dependency graph on demand, choosing which one by an integer id
 * fixed when the provider is created. Each AppComponent instance holds one ComponentProvider per
 * id, and every branch of get() pulls its own dependencies back through the component's other
 * providers, so one request can fan out recursively across many ids. The Android context comes
 * from the component's module and is checked for null before use. Repositories that store data
 * locally get their DAO from the RidingDatabase provider.
 */
package di

import app.account.AccountDeleter
import app.account.ExportRepositories
import ahead.AheadFinder
import androidx.room.Room
import app.signin.PendingSignInStore
import app.signin.PhoneAuthRepository
import app.signin.PhoneSignInHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ixraren.app.data.ActiveRideRepository
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.PoiConfirmationRepository
import com.ixraren.app.data.PoiFlagRepository
import com.ixraren.app.data.ProfileSnapshotStore
import com.ixraren.app.data.RideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.RiderPlaceRepository
import com.ixraren.app.data.RidingPreferencesRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContactRepository as TrustedContacts
import com.ixraren.app.data.db.RidingDatabase
import com.ixraren.app.data.media.MediaCache
import app.geo.PhotonApi
import app.geo.PlaceResolver
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.internal.Provider
import app.model.LandmarkStore
import app.location.LocationSource as GeoMath
import app.location.NavigationSession
import app.location.RideResume
import app.location.RideRouteLoader
import app.map2.PoiRepository
import app.model.RouteEngine
import app.network.NetworkStateMonitor
import app.notifications.JoinNotificationLoader
import dagger.internal.Preconditions.checkNotNullFromProvides as checkProvidesNonNull
import app.ride2.RideShareService
import sos.AndroidSmsTransport
import sos.SosSettings
import sos.SosStateMachine
import app.startup.StartupRouter
import app.traffic.RoutingClient
import app.update.UpdateChecker
import app.update.UpdatePrefs
import app.update.UpdateService

/* ---------- Provider that builds the binding selected by providerId ---------- */

class ComponentProvider<T>(private val component: AppComponent, private val providerId: Int) : Provider<T> {
            /**
             * get() chooses the branch from providerId on every call. The cast to T at the end is
             * unchecked, so a provider whose id and declared T disagree only fails later, with a
             * ClassCastException where the value is used.
             */
            @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (providerId) {
        // RideResume needs the navigation session, the saved active ride and the route engine,
        // plus a context that must not be null.
        0 /* RideResume */          -> RideResume(component.navigationSessionProvider.get(), component.activeRideRepositoryProvider.get(), component.routeEngineProvider.get(), checkProvidesNonNull(provideContext(component.module)))
        1 /* NavigationSession */   -> NavigationSession(component.routeEngineProvider.get())
        2 /* RouteEngine */         -> RouteEngine(component.landmarkStoreProvider.get(), component.poiRepositoryProvider.get())
        // The store starts with an empty list of landmarks, so RouteEngine sees no landmarks until
        // something assigns them.
        3 /* LandmarkStore */       -> LandmarkStore().apply { landmarks = emptyList() }
        // Like the landmark store, this repository starts with no POIs.
        4 /* PoiRepository */       -> PoiRepository().apply { pois = emptyList() }
        // The DAO is fetched through the database provider on each call. The non-null check fails
        // fast if the database returns no DAO.
        5 /* ActiveRideRepository */ -> ActiveRideRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().activeRideDao()))
        // This branch builds a database every time it runs. Registering ALL_MIGRATIONS lets Room
        // upgrade an existing riding.db instead of failing to open it after a schema version
        // change.
        6 /* RidingDatabase */      -> Room.databaseBuilder(checkProvidesNonNull(provideContext(component.module)), RidingDatabase::class.java, "riding.db").addMigrations(*RidingDatabase.ALL_MIGRATIONS).build()
        7 /* PhoneAuthRepository */ -> PhoneAuthRepository(checkProvidesNonNull(provideContext(component.module)), component.firebaseAuthProvider.get(), component.phoneSignInHelperProvider.get())
        // This returns the default Firebase app's shared auth instance, so every consumer sees the
        // same sign-in state.
        8 /* FirebaseAuth */         -> FirebaseAuth.getInstance()
        9 /* PhoneSignInHelper */    -> PhoneSignInHelper(component.firebaseAuthProvider.get())
        10 /* RiderIdentityRepository */ -> RiderIdentityRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().riderIdentityDao()), component.mediaCacheProvider.get(), component.profileSnapshotStoreProvider.get())
        11 /* MediaCache */        -> MediaCache(checkProvidesNonNull(provideContext(component.module)))
        12 /* ProfileSnapshotStore */ -> ProfileSnapshotStore(checkProvidesNonNull(provideContext(component.module)))
        13 /* PendingSignInStore */ -> PendingSignInStore(checkProvidesNonNull(provideContext(component.module)))
        14 /* GeoMath */             -> GeoMath()
        // PhotonApi is returned as it is, with no constructor call, so every consumer gets that
        // same object.
        15 /* PhotonApi */           -> PhotonApi
        16 /* RiderPlaceRepository */ -> RiderPlaceRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().riderPlaceDao()))

        // The startup decision needs both the rider's identity and the bike profile.
        17 /* StartupRouter */        -> StartupRouter(component.riderIdentityRepositoryProvider.get(), component.bikeProfileRepositoryProvider.get())
        18 /* BikeProfileRepository */ -> BikeProfileRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().bikeProfileDao()))

        19 /* NetworkStateMonitor */  -> NetworkStateMonitor(checkProvidesNonNull(provideContext(component.module)))
        20 /* RideShareService */      -> RideShareService(component.tripRepositoryProvider.get(), component.shareRepositoryProvider.get(), component.riderIdentityRepositoryProvider.get(), component.bikeProfileRepositoryProvider.get())
        21 /* TripRepository */        -> TripRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().tripDao()))
        22 /* ShareRepository */       -> ShareRepository(component.firestoreProvider.get())
        23 /* FirebaseFirestore */    -> FirebaseFirestore.getInstance()
        24 /* PlaceResolver */         -> PlaceResolver(component.photonApiProvider.get())
        25 /* CompletedRideRepository */ -> CompletedRideRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().completedRideDao()))
        // Unlike RideShareService, this repository takes the bike profile DAO directly instead of
        // BikeProfileRepository.
        26 /* RideRepository */        -> RideRepository(component.tripRepositoryProvider.get(), component.shareRepositoryProvider.get(), component.riderIdentityRepositoryProvider.get(), checkProvidesNonNull(component.ridingDatabaseProvider.get().bikeProfileDao()))
        27 /* TrustedContacts */       -> TrustedContacts(checkProvidesNonNull(component.ridingDatabaseProvider.get().trustedContactDao()))
        // A block is used because Kotlin evaluates call arguments left to right. Passing both
        // repositories inline would resolve the trip repository first.
        28 /* JoinNotificationLoader */ -> {
            // the share repository is resolved before the trip repository
            val shareRepository = component.shareRepositoryProvider.get()
            JoinNotificationLoader(component.tripRepositoryProvider.get(), shareRepository, component.riderIdentityRepositoryProvider.get())
        }
        // The checker combines the remote update service, the stored update preferences and the
        // current network state.
        29 /* UpdateChecker */         -> UpdateChecker(component.updateServiceProvider.get(), component.updatePrefsProvider.get(), component.networkStateMonitorProvider.get())
        30 /* UpdateService */         -> UpdateService()
        31 /* UpdatePrefs */           -> UpdatePrefs(checkProvidesNonNull(provideContext(component.module)))
        32 /* PoiConfirmationRepository */ -> PoiConfirmationRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().poiConfirmationDao()))
        33 /* PoiFlagRepository */     -> PoiFlagRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().poiFlagDao()))
        // Account deletion receives the whole database and FirebaseAuth, not a single DAO,
        // alongside the trip, share and identity repositories.
        34 /* AccountDeleter */        -> AccountDeleter(component.tripRepositoryProvider.get(), component.shareRepositoryProvider.get(), component.riderIdentityRepositoryProvider.get(), component.ridingDatabaseProvider.get(), component.firebaseAuthProvider.get())
        // The export draws on five sources: identity, bike profile, trusted contacts, trips and
        // completed rides.
        35 /* ExportRepositories */    -> ExportRepositories(component.riderIdentityRepositoryProvider.get(), component.bikeProfileRepositoryProvider.get(), component.trustedContactsProvider.get(), component.tripRepositoryProvider.get(), component.completedRideRepositoryProvider.get())
        36 /* RidingPreferencesRepository */ -> RidingPreferencesRepository(checkProvidesNonNull(component.ridingDatabaseProvider.get().ridingPreferencesDao()))
        // Loading a route ties together the engine, the bike profile, the trips, the navigation
        // session and a context.
        37 /* RideRouteLoader */ -> RideRouteLoader(component.routeEngineProvider.get(), component.bikeProfileRepositoryProvider.get(), component.tripRepositoryProvider.get(), component.navigationSessionProvider.get(), checkProvidesNonNull(provideContext(component.module)))
        38 /* AheadFinder */ -> AheadFinder(component.poiRepositoryProvider.get())

        39 /* RoutingClient */ -> RoutingClient()
        // The value read from SosSettings.lock is discarded, so only the access itself has any
        // effect before the constructor runs.
        40 /* SosSettings */ -> {
            // reads the class's static field before constructing an instance
            SosSettings.lock
            SosSettings(checkProvidesNonNull(provideContext(component.module)))
        }
        41 /* SosStateMachine */ -> SosStateMachine()
        // Id 42 builds nothing of its own. It hands back whatever the component's
        // androidSmsTransportProvider returns.
        42 /* SmsSender */ -> component.androidSmsTransportProvider.get()
        43 /* AndroidSmsTransport */ -> AndroidSmsTransport(checkProvidesNonNull(provideContext(component.module)))

        else -> throw AssertionError(providerId)
    } as T
}
