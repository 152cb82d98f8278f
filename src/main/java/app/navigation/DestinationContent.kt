/*
 * Supplies the Compose body for each destination of the navigation graph. One instance is built
 * per route with the shared controller and a route number, and its content lambda is handed to the
 * graph builder. Each composition picks one screen by that number and wires the screen's callbacks
 * to numbered navigation actions bound to the same controller. Route 3 also reads results that
 * search and map picking leave in its back stack entry's saved state, and route 29 reaches into
 * the view model of the entry beneath it. A number outside 0..29 matches no branch and composes
 * nothing.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.PrivacyScreen
import app.auth.ui.AvailabilityPromptRoute
import app.auth.ui.LocationFlowScreen
import app.auth.ui.RescheduleRoute
import app.auth.ui.RideActionScreen
import app.auth.ui.bikeDetailScreen
import app.auth.ui.profileScreen
import app.auth.ui.showFuelEntryScreen
import app.bike.ui.renderFuelPlanner
import app.history.RideHistoryRoute
import app.profile.RiderDetailsRoute
import app.ride2.CreateRideRoute
import app.ride2.NavigationViewModel as CreateRideViewModel
import app.ride2.PlaceUpdater
import app.ride2.Waypoint
import app.ride3.showTripScreen
import app.schedule.ScheduleUi
import app.settings.AboutScreen
import app.settings.ShareScreen
import app.signin.AccountScreen
import app.signin.AuthMode
import app.startup.ContactsRoute
import app.startup.RideStyleRoute
import app.startup.showWelcome
import app.geo.PickOnMapRoute
import app.geo.SearchRoute
import app.home.HomeRoute
import app.map.StorageRoute
import app.map2.PlacesRoute
import app.offline.ReadinessRoute
import app.ride4.Ready
import app.ride4.RideDetailViewModel
import app.ride5.RidesRoute
import app.ui.util.AppUtils
import sos.SosSettingsRoute

/**
 * The content of each route of the graph, chosen by [index] (the same numbers NavGraphBuilderLambda
 * and ActionHandler pass): 0 settings_about, 1 settings_photo_credits, 2 account/{mode},
 * 3 create_ride, 4 history, 5 home, 6 welcome, 7 onboarding, 8 onboarding_contacts,
 * 9 onboarding_location, 10 youre_set, 11 places, 12 add_place, 13 search, 14 pick_on_map,
 * 15 route_preview, 16 profile, 17 rider_details, 18 garage, 19 settings, 20 settings_sos,
 * 21 privacy, 22 edit_bike, 23 settings_storage, 24 settings_contacts, 25 ride_detail, 26 rides,
 * 27 reschedule, 28 riding_profile, 29 readiness. The callbacks are the numbered navigation
 * actions of this package.
 */
class DestinationContent(
    private val navController: NavHostController,
    private val index: Int,
) {
    /** This content as `NavGraphBuilder.composable` takes it. */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { invoke(this, it) }


    /**
     * Runs on every recomposition of the destination, so the action lambdas below are rebuilt each
     * time; all of them wrap the one controller given at construction.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val nav = navController
        when (index) {
            0 -> AboutScreen(onBack = RouteActionLambda(nav, 1), onOpenPhotoCredits = RouteActionLambda(nav, 2))
            1 -> ShareScreen(onBack = RouteActionLambda(nav, 3))
            // Any mode other than "signin" or "add_contact", including a missing argument, opens
            // the account screen in CREATE mode.
            2 -> AccountScreen(
                mode = when (entry.arguments?.getString("mode")) {
                    "signin" -> AuthMode.SIGN_IN
                    "add_contact" -> AuthMode.ADD_CONTACT
                    else -> AuthMode.CREATE
                },
                // A backup address added from rider details leaves its finished prompt off the stack,
                // so back from Home does not reopen it (and its DONE step does not navigate again).
                onHome = if (entry.arguments?.getString("mode") == "add_contact") ({ RouteActionLambda(nav, 4)(); RouteActionLambda(nav, 0)() }) else RouteActionLambda(nav, 28),
                onContinueSetup = RouteActionLambda(nav, 8),
                onBack = RouteActionLambda(nav, 4),
            )
            3 -> {
                // Places picked on search come back through this entry's saved state: a stop
                // ("picked_stop") or a new destination ("picked_destination"), each applied once.
                val handle = entry.savedStateHandle
                // With no owner given, hiltViewModel scopes the view model to this back stack
                // entry, and the same instance is passed to CreateRideRoute, so picked places land
                // in the state that screen shows.
                val viewModel: CreateRideViewModel = hiltViewModel()
                // Until search or map picking writes the key, the flow holds its null default;
                // writing a Triple there recomposes this destination with the new value.
                val pickedStop by handle.getStateFlow<Triple<String, Double, Double>?>("picked_stop", null).collectAsState()
                val pickedPlace by handle.getStateFlow<Triple<String, Double, Double>?>("picked_destination", null).collectAsState()
                // The effect restarts only when the picked value changes, and the initial null
                // does nothing.
                LaunchedEffect(pickedStop) {
                    pickedStop?.let { (name, lat, lon) ->
                        viewModel.addStop(Waypoint(name, lat, lon))
                        // Runs only after addStop has taken the place, on the same entry whose
                        // saved state held it.
                        PickEventLogger(entry, 0).invoke()
                    }
                }
                LaunchedEffect(pickedPlace) {
                    // The null check keeps the initial empty state from reaching PlaceUpdater; the
                    // trailing lambda hands it tag 1 of the logger on this entry.
                    if (pickedPlace != null) PlaceUpdater(pickedPlace, viewModel) { PickEventLogger(entry, 1).invoke() }.update()
                }
                // onDone receives the trip id and passes it straight to NavGraphBuilderLambda 8,
                // unlike the other callbacks, which take no argument.
                CreateRideRoute(
                    onBack = RouteActionLambda(nav, 5),
                    onDone = { tripId -> NavGraphBuilderLambda(nav, 8).invoke(tripId) },
                    onSignIn = RouteActionLambda(nav, 11),
                    onChangeDestination = RouteActionLambda(nav, 15),
                    onPickStop = RouteActionLambda(nav, 12),
                    viewModel = viewModel,
                )
            }
            // Back goes through NavigateAction, while opening a completed ride or a trip passes
            // that item's id to a NavGraphBuilderLambda.
            4 -> RideHistoryRoute(
                onBack = NavigateAction(nav, 2),
                onOpenCompleted = { id -> NavGraphBuilderLambda(nav, 9).invoke(id) },
                onOpenTrip = { tripId -> NavGraphBuilderLambda(nav, 13).invoke(tripId) },
            )
            // Home, search, pick-on-map and rides get the controller itself and navigate on their
            // own; search and pick-on-map also get the entry.
            5 -> HomeRoute(nav)
            6 -> showWelcome(onContinue = RouteActionLambda(nav, 22), onSignIn = RouteActionLambda(nav, 23))
            7 -> showFuelEntryScreen(onContinue = RouteActionLambda(nav, 24), isEditing = false)
            8 -> ContactsRoute(onContinue = RouteActionLambda(nav, 25), onSkip = RouteActionLambda(nav, 26))
            9 -> AvailabilityPromptRoute(onDone = RouteActionLambda(nav, 27))
            10 -> ScheduleUi.introScreen(onDone = RouteActionLambda(nav, 7))
            11 -> PlacesRoute(onBack = NavigateAction(nav, 0), onAddPlace = NavigateAction(nav, 1))
            12 -> LocationFlowScreen(onBack = NavigateAction(nav, 3), onSaved = NavigateAction(nav, 4))
            13 -> SearchRoute(nav, entry)
            14 -> PickOnMapRoute(nav, entry)
            15 -> showTripScreen(
                onBack = RouteActionLambda(nav, 6),
                onStart = NavigateAction(nav, 7),
                onSaved = NavigateAction(nav, 8),
                onSignIn = RouteActionLambda(nav, 11),
            )
            16 -> profileScreen(
                onOpenSettings = NavigateAction(nav, 10),
                onOpenPlaces = NavigateAction(nav, 11),
                onOpenHistory = NavigateAction(nav, 12),
                onOpenGarage = NavigateAction(nav, 13),
                onOpenRidingProfile = NavigateAction(nav, 14),
                onOpenRiderDetails = NavigateAction(nav, 15),
            )
            17 -> RiderDetailsRoute(onBack = NavigateAction(nav, 16), onAddContact = NavigateAction(nav, 17))
            18 -> bikeDetailScreen(onBack = NavigateAction(nav, 18), onEditBike = NavigateAction(nav, 19))
            // Each of the six settings links has its own NavigateAction, numbered 20 to 25 in
            // parameter order.
            19 -> AppUtils.SettingsScreen(
                onBack = NavigateAction(nav, 20),
                onOpenStorage = NavigateAction(nav, 21),
                onOpenTrustedContacts = NavigateAction(nav, 22),
                onOpenAbout = NavigateAction(nav, 23),
                onOpenPrivacy = NavigateAction(nav, 24),
                onOpenSos = NavigateAction(nav, 25),
            )
            20 -> SosSettingsRoute(onBack = NavigateAction(nav, 5))
            21 -> PrivacyScreen(onBack = NavigateAction(nav, 6), onSignedOut = NavigateAction(nav, 28))
            22 -> renderFuelPlanner(onBack = RouteActionLambda(nav, 14))
            23 -> StorageRoute(onBack = NavAction(nav, 0))
            // Reached from settings, the contacts screen gets no skip action, unlike onboarding
            // route 8, which passes action 26.
            24 -> ContactsRoute(onContinue = NavAction(nav, 1), onSkip = null)
            25 -> RideActionScreen(
                onBack = NavAction(nav, 2),
                onPrimaryAction = { detail -> NavGraphBuilderLambda(nav, 12).invoke(detail) },
                onStartRide = NavAction(nav, 4),
                onOpenMaps = NavAction(nav, 5),
            )
            26 -> RidesRoute(nav)
            27 -> RescheduleRoute(onBack = NavigateAction(nav, 26), onDone = NavigateAction(nav, 27))
            // The onboarding flag defaults to false when the argument is absent; the continue
            // lambda reads it again when tapped rather than capturing the first value.
            28 -> RideStyleRoute(
                onboarding = entry.arguments?.getBoolean("onboarding") ?: false,
                onContinue = { OnboardingAction(0, nav, entry.arguments?.getBoolean("onboarding") ?: false).invoke() },
                onBack = RouteActionLambda(nav, 9),
            )
            29 -> {
                // Start anyway starts the ride as the detail below does with Start, whatever the checks say;
                // a start that fails says why on the detail.
                val detailEntry = remember { nav.previousBackStackEntry }
                // remember keeps the entry that was below readiness at first composition, so later
                // stack changes do not swap it. When readiness has no entry below, both it and the
                // view model are null, and Start anyway only pops.
                val rideVm: RideDetailViewModel? = detailEntry?.let { hiltViewModel(it) }
                // The ride is read from the detail's state before popping, and a ride starts only
                // if that state is Ready; otherwise Start anyway just goes back. The start gets
                // NavAction 13 and an empty second callback.
                ReadinessRoute(onBack = NavAction(nav, 3), onStartAnyway = {
                    val ride = (rideVm?.uiState?.value as? Ready)?.ride
                    nav.popBackStack()
                    if (ride != null) rideVm?.onPrimaryAction(ride, NavAction(nav, 13)) {}
                })
            }
        }
    }
}
