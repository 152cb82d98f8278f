/*
 * Routes one argument to one of many handlers, selected by a case index fixed at construction, and
 * applies it to the stored receiver. Each branch casts the argument and the receiver to the types
 * that branch expects, then either writes a new value into a state flow, calls a view model
 * method, or launches a coroutine in the view model's scope. Most branches update immutable state
 * by copying the current value, so each write replaces the whole state object. The two focus
 * branches return a FocusResult, and all other branches return Unit.
 */
package app.geo

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import app.home.HomeViewModel
import app.map2.ServiceType
import app.navigation.AppNavigator
import app.ride.RideTimes
import app.ride.RideVisibility
import app.ride.ui.RideTab
import app.ride.ui2.AppUtils
import app.ride2.CreateRideStep
import app.ride2.NavigationViewModel
import app.signin.ContactType
import app.signin.PhoneSignInViewModel
import app.signin.SignInViewModel
import app.location.TrackingViewModel
import app.ui.fuel.FuelPlannerViewModel
import ahead.AheadItem
import app.view.StringUtil
import app.focus.FocusDirectionHolder
import app.focus.FocusInterop
import app.focus.FocusResult
import app.interop.FocusNode
import app.interop.FocusTraversal
import app.node.NodeUtils
import app.platform.UiOwner
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sos.SettingsHolder
import sos.SosSettings
import java.time.LocalDate
import java.time.LocalTime

/** Forwards a single argument to the handler on [receiver] selected by [caseIndex]. */
class DispatchingFunction(private val caseIndex: Int, private val receiver: Any) : (Any?) -> Any? {
    /**
     * The casts in each branch are unchecked until run time, so pairing a case index with the
     * wrong receiver or argument type throws ClassCastException when invoked rather than when
     * constructed.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val query = o as String
                val viewModel = receiver as ContactsViewModel
                viewModel.queryText.value = query
            }

            // Behaves exactly like case 0 and writes the query text into the same flow.
            1 -> {
                val query = o as String
                val viewModel = receiver as ContactsViewModel
                viewModel.queryText.value = query
            }

            2 -> {
                val raw = o as Int
                val holder = receiver as SettingsHolder
                val settings = holder.settings
                // A countdown not in the allowed set is replaced by 5, so for example 7 is stored
                // as 5 if 7 is not allowed. The preferences are written before the in-memory flow,
                // so both end up holding the same checked value.
                val safe = if (raw in SosSettings.allowedCountdowns) raw else 5
                settings.prefs.edit { putInt("countdown_seconds", safe) }
                settings.countdownSeconds.value = safe
            }

            3 -> {
                val NAV_RIDE_CARD = o as RideTab
                val controller: AppNavigator = receiver as AppNavigator
                AppUtils.openRideTab(controller, NAV_RIDE_CARD)
            }

            // Handles focus arriving at an embedded view. If the host view or any descendant
            // already holds focus, the branch reports Active without requesting anything.
            // Otherwise it asks the view to take focus in the converted direction within the
            // computed bounds, and the outcome decides between Active and Inactive.
            4 -> {
                val direction = (o as FocusDirectionHolder).value
                val holder = receiver as FocusNode
                val view = FocusTraversal.hostView(holder)
                val movedByView =
                    if (view.isFocused || view.hasFocus()) true else {
                        val focusOwner = (NodeUtils.requireOwner(holder) as UiOwner).focusOwner
                        val host = NodeUtils.requireOwner(holder) as View
                        FocusInterop.requestViewFocus(
                            view,
                            FocusInterop.toViewDirection(direction),
                            FocusTraversal.bounds(focusOwner, host, view)
                        )
                    }
                return if (movedByView) FocusResult.Active else FocusResult.Inactive
            }

            // Handles focus leaving an embedded view. If the view holds no focus there is nothing
            // to move, so the branch returns Active at once.
            5 -> {
                val direction = (o as FocusDirectionHolder).value
                val holder = receiver as FocusNode
                val view = FocusTraversal.hostView(holder)
                if (!view.hasFocus()) return FocusResult.Active
                val focusOwner = (NodeUtils.requireOwner(holder) as UiOwner).focusOwner
                val host = NodeUtils.requireOwner(holder) as View
                // A plain View has no children to search, so focus goes back to the host. If the
                // host refuses focus, error throws IllegalStateException.
                if (view !is ViewGroup) {
                    return if (host.requestFocus()) FocusResult.Active
                    else error("host view did not take focus")
                }
                val rect = FocusTraversal.bounds(focusOwner, host, view)
                // Searches downwards when the direction has no view equivalent
                val dir = FocusInterop.toViewDirection(direction) ?: View.FOCUS_DOWN
                val finder = FocusFinder.getInstance()
                val focusedChild = holder.focusedChild
                // With a child already focused, the search starts from that child. Otherwise it
                // starts from the view's bounds rectangle.
                val nextView = if (focusedChild != null)
                    finder.findNextFocus(host as ViewGroup, focusedChild, dir)
                else
                    finder.findNextFocusFromRect(host as ViewGroup, rect, dir)
                // A candidate outside the embedded view, or no candidate at all, means focus is
                // leaving the view, so it returns to the host instead.
                if (nextView == null || !FocusTraversal.isDescendant(view, nextView)) {
                    return if (host.requestFocus()) FocusResult.Active
                    else error("host view did not take focus")
                }
                // Focus stays inside the view and moves to the found child, which is reported as
                // Inactive.
                nextView.requestFocus(dir, rect)
                return FocusResult.Inactive
            }

            6 -> {
                val title = o as String
                val viewModel = receiver as NavigationViewModel
                // Only the title changes. All other fields of the place state are carried over by
                // copy.
                viewModel.placeFlow.value = viewModel.placeFlow.value.copy(title = title)
            }

            7 -> {
                val title = o as String
                val viewModel = receiver as NavigationViewModel
                viewModel.placeFlow.value = viewModel.placeFlow.value.copy(note = title)
            }

            8 -> {
                val date = o as LocalDate?
                val viewModel = receiver as NavigationViewModel
                val old = viewModel.placeFlow.value
                // Keeps the time of day from the existing start, if there is one, so that changing
                // the date does not reset the chosen time. A null date clears startAtMillis
                // entirely.
                val timePart = old.startAtMillis?.let { RideTimes.toLocalTime(it) }
                viewModel.placeFlow.value = old.copy(
                    startAtMillis = date?.let { RideTimes.toEpochMillis(it, timePart) }
                )
            }

            9 -> {
                val item = o as LocalTime?
                val viewModel = receiver as NavigationViewModel
                val old = viewModel.placeFlow.value
                // When no start date is set yet, the branch uses today's date in the ride time
                // zone, so picking a time alone still yields a full start instant.
                val date = old.startDate ?: LocalDate.now(RideTimes.zoneId())
                viewModel.placeFlow.value = old.copy(startAtMillis = RideTimes.toEpochMillis(date, item))
            }

            10 -> {
                val stopToDelete = o as Int
                val viewModel = receiver as NavigationViewModel
                val item = viewModel.placeFlow.value
                // An index outside the stop list is ignored and no route is recalculated. For
                // example, with stops [A, B, C], index 1 leaves [A, C] and index 3 changes
                // nothing.
                if (stopToDelete in item.stops.indices) {
                    viewModel.placeFlow.value = viewModel.placeFlow.value.copy(
                        stops = item.stops.filterIndexed { i, _ -> i != stopToDelete }
                    )
                    // The route is recalculated only after the new stop list has been published,
                    // so the calculation sees the list without the removed stop.
                    viewModel.calculateRoute()
                }
            }

            11 -> {
                val time = o as Int?
                val viewModel = receiver as NavigationViewModel
                val old = viewModel.placeFlow.value
                // A riding time of 0 forces INVITE_ONLY. A null time is not 0, so it falls through
                // to the other rules. Solo rides reset to the default visibility, and group rides
                // keep their current one.
                val visibility = if (time == 0) {
                    RideVisibility.INVITE_ONLY
                } else {
                    if (old.isSolo)
                        RideVisibility.getDefault()
                    else
                        old.visibility
                }
                viewModel.placeFlow.value = old.copy(ridingMinutes = time, visibility = visibility)
            }

            12 -> {
                val visibility = o as RideVisibility
                val viewModel = receiver as NavigationViewModel
                val old = viewModel.placeFlow.value
                // Solo rides ignore visibility changes and keep their state unchanged.
                viewModel.placeFlow.value = if (old.isSolo) old else old.copy(visibility = visibility)
            }

            13 -> {
                val createRideStep = o as CreateRideStep
                val viewModel = receiver as NavigationViewModel
                createRideStep.also { viewModel.stepFlow.value = it }
            }

            14 -> {
                // Any Number is accepted and widened to Double. The refresh runs in the view
                // model's scope, so invoke returns before the refresh finishes.
                val useDelay = (o as Number).toDouble()
                val viewModel = receiver as FuelPlannerViewModel
                viewModel.viewModelScope.launch { viewModel.refreshFuel(useDelay) }
            }

            15 -> {
                val reserve = (o as Number).toDouble()
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch { viewModel.setReserve(reserve) }
            }

            16 -> {
                val text = o as String
                val viewModel = receiver as SignInViewModel
                viewModel.uiState.update {
                    // Non-digit characters are dropped before the length limit is applied, so
                    // "(555) 123-4567" reaches the limit as "5551234567". Any previous error
                    // message is cleared on each edit.
                    it.copy(phoneDigits = StringUtil.limit(10, text.filter(Char::isDigit)), errorMessage = null)
                }
            }

            17 -> {
                val text: String = o as String
                val viewModel = receiver as SignInViewModel
                // The email is stripped and converted back to a String before being stored, and
                // the error message is cleared.
                viewModel.uiState.update { it.copy(email = StringUtil.strip(text).toString(), errorMessage = null) }
            }

            18 -> {
                val phone = o as String
                val viewModel = receiver as SignInViewModel
                // Unlike cases 16 and 21, this branch passes the raw text on to updatePhone
                // without filtering it.
                viewModel.updatePhone(phone)
            }

            19 -> {
                val verificationCode = o as String
                val viewModel = receiver as SignInViewModel
                viewModel.uiState.update {
                    // The code is limited to 30 characters without filtering out non-digits,
                    // unlike the six-digit code in case 26.
                    it.copy(code = StringUtil.limit(30, verificationCode), errorMessage = null)
                }
            }

            20 -> {
                val method = o as ContactType
                val viewModel = receiver as SignInViewModel
                viewModel.uiState.update { it.copy(method = method, errorMessage = null) }
            }

            21 -> {
                val text = o as String
                val viewModel = receiver as SignInViewModel
                viewModel.uiState.update {
                    // This is the same digit filter and limit of 10 as the primary phone number,
                    // applied to the second number.
                    it.copy(
                        secondPhoneDigits = StringUtil.limit(10, text.filter(Char::isDigit)),
                        errorMessage = null
                    )
                }
            }

            22 -> {
                val text = o as String
                val viewModel = receiver as SignInViewModel
                viewModel.uiState.update {
                    it.copy(secondEmail = StringUtil.strip(text).toString(), errorMessage = null)
                }
            }

            23 -> {
                val phone = o as String
                val viewModel = receiver as SignInViewModel
                viewModel.updatePhone(phone)
            }

            24 -> {
                val text = o as String
                val viewModel = receiver as PhoneSignInViewModel
                // The raw text goes to setCode unchanged. Cases 24 and 27 behave the same way.
                viewModel.setCode(text)
            }

            25 -> {
                val text = o as String
                val viewModel = receiver as PhoneSignInViewModel
                val phoneDigits = StringUtil.limit(10, text.filter(Char::isDigit))
                viewModel.uiState.update { it.copy(phoneDigits = phoneDigits, errorMessage = null) }
            }

            26 -> {
                val text = o as String
                val viewModel = receiver as PhoneSignInViewModel
                // Only digits are kept, and the result is passed through the limit with 6 before
                // it is stored.
                val code = StringUtil.limit(6, text.filter(Char::isDigit))
                viewModel.uiState.update { it.copy(code = code, errorMessage = null) }
            }

            27 -> {
                val text = o as String
                val viewModel = receiver as PhoneSignInViewModel
                viewModel.setCode(text)
            }

            28 -> {
                val group = o as ServiceType
                val viewModel = receiver as TrackingViewModel
                // The selected category is published before refreshTrack is called with the same
                // value, so the state shows the new category while the refresh runs.
                viewModel.uiState.value = viewModel.uiState.value.copy(category = group)
                viewModel.refreshTrack(group)
            }

            else -> {
                // Every case index not listed above lands here, and the argument is expected to be
                // an AheadItem.
                val item = o as AheadItem
                val viewModel = receiver as TrackingViewModel
                // The panel is marked closed synchronously, while openItem runs later in the view
                // model's scope.
                viewModel.uiState.value = viewModel.uiState.value.copy(open = false)
                viewModel.viewModelScope.launch { viewModel.openItem(item) }
            }
        }
        // Every branch except the two focus branches reaches this line, so they all return Unit.
        return Unit
    }
}
