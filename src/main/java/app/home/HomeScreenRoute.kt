/*
 * Builds the Home dashboard's state and callbacks from three ViewModels, hands them to
 * HomeContent, and shows the notifications sheet on top when asked. Each StateFlow is collected
 * separately. The ride card, safety card, greeting and fuel gauge are derived from those values
 * again on every recomposition. Opening the sheet refreshes the notifications, and closing it
 * marks them all seen. HomeRoute maps each callback to a numbered navigation action on the nav
 * controller.
 */
package app.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.navigation.NavGraphBuilderLambda
import app.navigation.RouteActionLambda
import app.network.NetworkStateViewModel
import app.notifications.NotificationsViewModel
import app.ride.DayLabelPicker
import app.ride.Trip
import app.ride.TodayWindow
import app.ride.ui.StatusLevel
import app.ride.ui2.photoSourceOf
import app.settings.ActionHandler
import app.settings.NotificationsSheetContent
import app.ui.theme.LocalAppColors
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The `home` route: the Home dashboard built from [HomeViewModel] (#11), the notifications badge
 * and sheet ([NotificationsViewModel] #13) and the offline banner ([NetworkStateViewModel] #4).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreenRoute(
    onOpenSearch: () -> Unit,
    onOpenYourBike: () -> Unit,
    onOpenPlaces: () -> Unit,
    onOpenRide: (Trip) -> Unit,
    onResumeRide: () -> Unit,
    onOpenSafety: (SafetyStep) -> Unit,
    onOpenUpdates: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
    notificationsViewModel: NotificationsViewModel = hiltViewModel(),
    networkViewModel: NetworkStateViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val name by viewModel.identitiesState.collectAsState()
    val contactCount by viewModel.contactsState.collectAsState()
    val nextTrip by viewModel.tripsState.collectAsState()
    val resume by viewModel.rideResumeState.collectAsState()
    val summary by viewModel.summaryState.collectAsState()
    val bikeLoaded by viewModel.bikeLoaded.collectAsState()
    val online by networkViewModel.online.collectAsState()
    val notifications by notificationsViewModel.uiState.collectAsState()
    var showNotifications by remember { mutableStateOf(false) }

    // Read on each recomposition, so the day label follows the current date whenever Home
    // recomposes.
    val today = LocalDate.now()
    // Delegated state cannot be smart-cast, so the trip is copied to a local value that the when
    // branch can treat as non-null.
    val trip = nextTrip
    // A ride to resume wins over a planned trip. Planned gets the day label for its planned date
    // and a flag for whether that label is a TodayWindow.
    val ride: RideState = when {
        resume != null -> Resume(resume!!)
        trip != null -> {
            val day = trip.plannedOn
            val label = DayLabelPicker.dayLabelFor(day, today)
            Planned(trip, label, label is TodayWindow)
        }
        else -> HomeRideNone
    }
    // Zero contacts gives the Partial card with a step to add one; any other count gives the Ready
    // card with no action. Example: 1 yields "1 contact gets your SOS", 3 yields "3 contacts get
    // your SOS".
    val safety = if (contactCount == 0) {
        HomeSafety(
            status = StatusLevel.Partial,
            headline = "Add an emergency contact",
            consequence = "SOS can only text people you add.",
            actionLabel = "Add contact",
            step = SafetyStep.Contacts,
        )
    } else {
        HomeSafety(
            status = StatusLevel.Ready,
            headline = "Emergency contacts set",
            consequence = if (contactCount == 1) "1 contact gets your SOS" else "$contactCount contacts get your SOS",
            actionLabel = null,
            step = null,
        )
    }
    // With no stored name, the greeting falls back to "Hi there".
    val state = HomeContentState(
        greeting = name?.let { "Hi, $it" } ?: "Hi there",
        online = online,
        ride = ride,
        safety = safety,
        bikeName = summary.bikeModel,
        rangeKm = summary.rangeKm,
        bikePhoto = photoSourceOf(summary.bikePhotoPath),
        bikeBrand = summary.bikeBrand,
        // The gauge keeps the level it starts with, so it waits for the stored profile rather
        // than starting from the defaults.
        fuelCheck = if (bikeLoaded) FuelCheck(summary.tankLitres, summary.mileageKmPerL, summary.reserveFraction, summary.fuelFraction) else null,
        unreadCount = notifications.unreadCount,
    )
    // Opening a ride and the ride menu do nothing without a planned trip, and the safety action
    // does nothing on the Ready card, whose step is null. setReserve runs in the composition's
    // scope, so it is cancelled if Home leaves composition first.
    val actions = HomeActions(
        onOpenSearch = onOpenSearch,
        onOpenYourBike = onOpenYourBike,
        onOpenPlaces = onOpenPlaces,
        onOpenNotifications = {
            notificationsViewModel.refresh()
            showNotifications = true
        },
        onOpenRide = { trip?.let(onOpenRide) },
        onShareRide = { rideId -> ActionHandler(4, context, viewModel).invoke(rideId) },
        onRideMenu = { trip?.let(onOpenRide) },
        onResume = onResumeRide,
        onSafetyAction = { safety.step?.let(onOpenSafety) },
        onSetFuel = { fraction -> scope.launch { viewModel.setReserve(fraction) } },
    )
    HomeContent(state, actions, modifier)

    if (showNotifications) {
        // Dismissed or left through an entry, the sheet's list has been seen; the mark outlives the screen.
        val closeNotifications = {
            showNotifications = false
            notificationsViewModel.viewModelScope.launch { notificationsViewModel.markAllSeen() }
            Unit
        }
        ModalBottomSheet(
            onDismissRequest = closeNotifications,
            containerColor = LocalAppColors.current.surface,
        ) {
            NotificationsSheetContent(
                state = notifications,
                onDismiss = closeNotifications,
                onOpenUpdates = onOpenUpdates,
            )
        }
    }
}

/** The `home` destination: [HomeScreenRoute] with the app's numbered navigation actions. */
@Composable
fun HomeRoute(nav: NavHostController) {
    // The when covers all three SafetyStep values. Location and onOpenUpdates both use action 17.
    HomeScreenRoute(
        onOpenSearch = RouteActionLambda(nav, 13),
        onOpenYourBike = RouteActionLambda(nav, 16),
        onOpenPlaces = RouteActionLambda(nav, 18),
        onOpenRide = { trip -> NavGraphBuilderLambda(nav, 10).invoke(trip) },
        onResumeRide = RouteActionLambda(nav, 21),
        onOpenSafety = { step ->
            when (step) {
                SafetyStep.Contacts -> RouteActionLambda(nav, 19).invoke()
                SafetyStep.Maps -> RouteActionLambda(nav, 20).invoke()
                SafetyStep.Location -> RouteActionLambda(nav, 17).invoke()
            }
        },
        onOpenUpdates = RouteActionLambda(nav, 17),
    )
}
