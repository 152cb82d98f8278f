/*
 * Packs many no-argument actions into one class, where kind picks the branch and receiver and
 * argument hold captured objects, cast per branch. Most branches forward the argument to a
 * callback or navigate to a route string. Others edit SearchViewModel state, launch coroutine
 * tasks on a view-model scope, or request an email sign-in link. Every branch yields Unit except
 * kind 28, which returns the sign-in Task. If the captured types do not match their branch, the
 * casts throw ClassCastException.
 */
package app.geo

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.account.AccountViewModel
import app.history.HistoryRow
import app.history.MissedRow
import app.home.HomeActions
import app.home.HomeOpenTask
import app.home.HomeViewModel
import app.home.PlannedState
import app.home.RideState
import app.location.LocationPermissionHelper
import app.notifications.NotificationsLoadTask
import app.notifications.NotificationsViewModel
import app.ride.RideAction
import app.ride.RideMenuItem
import app.ride.RideVisibility
import app.ride.Trip
import app.ride.TrustedContact
import app.ride.details.ContactActionTask
import app.details.RideDetailsViewModel
import app.ride.ui.RideTab
import app.ride2.CreateRideActions
import app.ride2.CreateRideStep
import app.ride2.NavigationViewModel
import app.signin.ContactType
import app.signin.PhoneAuthRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime

/**
 * Both captured values are nullable, and branches 19 and 25 depend on that for their null checks.
 */
class TripActionLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {
    @Override
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Swaps origin and destination; a current-location origin becomes a named place.
                val viewModel = receiver as SearchViewModel
                val yourLocationLabel = argument as String
                val uiState = viewModel.uiState
                val value = uiState.value
                val destination = value.destination
                // Without a destination there is nothing to swap, and the state stays unchanged.
                if (destination != null) {
                    val newDestination = when (val origin = value.origin) {
                        is Place -> origin
                        CurrentLocation -> {
                            // With no known location, the whole swap is abandoned rather than done
                            // half-way.
                            val location = viewModel.lastLocation.value ?: return Unit
                            // The pair holds latitude first, matching Place's order. Example: a
                            // current-location origin with destination Park becomes origin Park
                            // and a destination labelled with the label at the last location.
                            Place(yourLocationLabel, location.first, location.second)
                        }
                    }
                    uiState.value = value.copy(origin = destination, destination = newDestination, activeField = null)
                    viewModel.queryText.value = ""
                }
            }
            1 -> {
                // Wraps the route callback as PairForwardLambda kind 0, so the task can pass an
                // Endpoint origin that arrives as a Place or null.
                val onRoute = PairForwardLambda(argument as Function2<Place, Place?, Any?>, 0)
                val viewModel = receiver as SearchViewModel
                val destination = viewModel.uiState.value.destination
                if (destination != null) {
                    // No route search starts until a destination is set.
                    viewModel.viewModelScope.launch(block = RouteSearchTask(viewModel, destination, onRoute, null))
                }
            }
            2 -> (receiver as Function1<SearchResult, Unit>).invoke(argument as SearchResult)
            3 -> {
                val context = argument as Context
                val helper = receiver as LocationPermissionHelper
                helper.handleAvailability(Z4.B_2.O(context, helper))
            }
            4 -> {
                (argument as MutableState<Boolean>).value = false
                (receiver as SearchViewModel).setActiveField(Direction.FROM)
            }
            5 -> {
                (argument as MutableState<Boolean>).value = false
                val purpose = SearchPurpose.Destination
                // Produces a route of the form search?purpose=<key> from the Destination purpose.
                val label = "search?purpose=${purpose.key}"
                (receiver as NavController).navigate(label)
            }
            6 -> {
                val purpose = argument as SearchPurpose
                val label = "pick_on_map?purpose=${purpose.key}"
                (receiver as NavController).navigate(label)
            }
            7 -> (receiver as Function1<RideTab, Unit>).invoke(argument as RideTab)
            8 -> (receiver as Function1<RideAction, Unit>).invoke((argument as RideMenuItem).action)
            9 -> (receiver as Function1<Any?, Unit>).invoke(argument)
            10 -> (receiver as Function1<LocalTime, Unit>).invoke(argument as LocalTime)
            11 -> (receiver as Function1<LocalDate, Unit>).invoke(argument as LocalDate)
            12 -> {
                val viewModel = receiver as RideDetailsViewModel
                val contact = argument as TrustedContact
                viewModel.viewModelScope.launch(block = ContactActionTask(viewModel, contact, null))
            }
            13 -> (receiver as Function1<TrustedContact, Unit>).invoke(argument as TrustedContact)
            14 -> (receiver as CreateRideActions).onShare.invoke(argument as String)
            15 -> (receiver as Function1<RideVisibility, Unit>).invoke(argument as RideVisibility)
            16 -> (receiver as Function1<CreateRideStep, Unit>).invoke(argument as CreateRideStep)
            17 -> (receiver as CreateRideActions).onMaxRiders.invoke(argument as Int)
            // The fallback callback runs only when previousStep returns false.
            18 -> if (!(receiver as NavigationViewModel).previousStep()) (argument as Function0<Unit>).invoke()
            19 -> {
                val value = receiver as Double?
                if (value != null) (argument as Function1<Double, Unit>).invoke(value)
            }
            20 -> {
                // The int state holds hundredths, so 250 becomes 2.5 before it reaches the
                // callback.
                val target = (argument as MutableIntState).intValue / 100.0
                (receiver as Function1<Double, Unit>).invoke(target)
            }
            // The id is passed as Long?, so the callback must accept null.
            21 -> (receiver as Function1<Long?, Unit>).invoke((argument as HistoryRow).id)
            22 -> (receiver as Function1<Long?, Unit>).invoke((argument as MissedRow).tripId)
            23 -> (receiver as HomeActions).shareRide.invoke(argument as String)
            24 -> {
                val viewModel = receiver as NotificationsViewModel
                // Collectors start before the load task is launched, and the flag is set right
                // away without waiting for the task.
                viewModel.launchCollectors()
                viewModel.viewModelScope.launch(block = NotificationsLoadTask(viewModel, null))
                (argument as MutableState<Boolean>).value = true
            }
            25 -> {
                // Only a PlannedState opens its trip; a null or any other state does nothing.
                val target = (receiver as RideState?) as? PlannedState
                if (target != null) (argument as Function1<Trip, Unit>).invoke(target.trip)
            }
            26 -> {
                val viewModel = receiver as HomeViewModel
                val onOpen = argument as Function0<Unit>
                viewModel.viewModelScope.launch(block = HomeOpenTask(viewModel, onOpen, null))
            }
            27 -> (receiver as Function1<ContactType, Unit>).invoke(argument as ContactType)
            28 -> {
                val repository = receiver as PhoneAuthRepository
                val auth = repository.auth
                // The link is handled inside the app and opens this package, installing it if
                // needed (true), with no minimum version (null).
                val settings = ActionCodeSettings.newBuilder()
                    .setUrl("https://app.example/auth").setHandleCodeInApp(true)
                    .setAndroidPackageName(repository.context.packageName, true, null).build()
                val task: Task<Void> = auth.sendSignInLinkToEmail(argument as String, settings)
                // Returning the Task lets the caller observe whether the email was sent, unlike
                // the Unit of every other branch.
                return task
            }
            else -> {
                val viewModel = receiver as AccountViewModel
                val onNeedSignIn = argument as Function0<Unit>
                val uiState = viewModel.uiState
                // Acts only when a session exists and nothing is loading or busy; otherwise the
                // call does nothing.
                if (uiState.value.session != null && !uiState.value.loading && !uiState.value.busy) {
                    val identity = viewModel.identity
                    // Without an identity, it records a pending sign-in and asks the caller to
                    // sign in; with one, it applies the identity directly.
                    if (identity == null) {
                        viewModel.pendingSignIn = true
                        onNeedSignIn.invoke()
                    } else {
                        viewModel.applyIdentity(identity)
                    }
                }
            }
        }
        return Unit
    }
}
