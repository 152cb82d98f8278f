/*
 * Runs one of twelve no-argument screen callbacks, chosen by id. Four constructors fill the same
 * three untyped fields in different orders, so what the state, target and extra fields hold
 * depends on which constructor the caller used. Each branch casts the fields back to the types it
 * expects and throws ClassCastException on a mismatch. Most branches write a MutableState to hide
 * or reset something, then hand off to a view model, a NavController or a callback.
 */
package app.geo

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.graph.refreshGraphPackState
import app.location.FixAvailability
import app.location.LocationPermissionHelper
import app.location.LocationSettings
import app.model.SavedPlace
import app.ride.TrustedContact
import app.places.SavedPlacesState
import app.places.SavedPlacesViewModel
import app.planner.RidePlannerViewModel
import app.position.LocationController
import app.position.LocationResult
import app.prompts.openLocationSettings
import app.prompts.setPromptVisible
import app.ride5.RideListItem
import app.ride5.RideMode
import app.ride5.RidesActions
import kotlinx.coroutines.launch
import java.io.File

/** Screen callbacks sharing one class; [id] selects which one runs. */
class RouteAction : () -> Unit {
    /**
     * Chooses the branch in invoke. Any id above 10 or below 0 runs the rides-list item branch.
     */
    val id: Int
    /**
     * Depending on id, this field may hold a MutableState, a view model, a lambda or a plain
     * value. The constructors differ only in parameter order and types.
     */
    val state: Any?
    val target: Any?
    val extra: Any?

    constructor(state: MutableState<*>, target: Any?, extra: Any?, id: Int) {
        this.id = id
        this.state = state
        this.target = target
        this.extra = extra
    }

    /**
     * Always uses id 1. The context goes into extra, the String state that is cleared after
     * deletion goes into state, and the state passed to refreshGraphPackState goes into target.
     */
    constructor(context: Context, state: MutableState<*>, target: MutableState<*>) {
        this.id = 1
        this.extra = context
        this.state = state
        this.target = target
    }

    constructor(target: Any?, state: MutableState<*>, extra: MutableState<*>, id: Int) {
        this.id = id
        this.target = target
        this.state = state
        this.extra = extra
    }

    /**
     * Accepts any objects, as the branches need when the fields hold lambdas or plain values, such
     * as 9 to 11 and the else branch.
     */
    constructor(target: Any?, extra: Any?, state: Any?, id: Int) {
        this.id = id
        this.target = target
        this.extra = extra
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (id) {
            // Turns the flag off, then asks the search view model to refresh using the context.
            0 -> {
                (state as MutableState<Boolean>).value = false
                (target as PlaceSearchViewModel).refresh(extra as Context)
            }
            1 -> {
                // Remove the downloaded graph pack, its staging copy and any partial download.
                val context = extra as Context
                File(context.filesDir, "graph-corridor").deleteRecursively()
                File(context.filesDir, "graph-corridor-staging").deleteRecursively()
                File(context.cacheDir, "graph-pack.zip.part").delete()
                (state as MutableState<String>).value = ""
                // Clears the String state, then recomputes the graph-pack state after the files
                // have been deleted.
                refreshGraphPackState(context, target as MutableState<*>)
            }
            2 -> {
                // Navigates to the navigation route when the flag is true. Otherwise it sets the
                // flag in extra to true.
                if ((state as MutableState<Boolean>).value) {
                    (target as NavController).navigate("navigation")
                } else {
                    (extra as MutableState<Boolean>).value = true
                }
            }
            // Clears the state before passing the contact to the callback.
            3 -> {
                (state as MutableState<TrustedContact?>).value = null
                (target as (TrustedContact) -> Any?).invoke(extra as TrustedContact)
            }
            4 -> {
                val viewModel = target as SavedPlacesViewModel
                val place = extra as SavedPlace
                // The state is cleared without waiting for the launched removal to finish.
                viewModel.viewModelScope.launch { viewModel.remove(place) }
                (state as MutableState<SavedPlace?>).value = null
            }
            5 -> {
                // Does nothing while the state is null. The helper always receives the value
                // first, and only NoFixYet also asks the controller for a new fix.
                val value = (state as MutableState<FixAvailability?>).value
                if (value != null) {
                    (target as LocationPermissionHelper).onFixAvailability(value)
                    if (value == FixAvailability.NoFixYet) {
                        (extra as LocationController).requestFix()
                    }
                }
            }
            6 -> {
                // Found and LastKnown both pass their location to the callback. Null or any other
                // result runs the fallback held in extra.
                val value = (state as MutableState<*>).value as LocationResult?
                val onResult = target as (Any?) -> Any?
                if (value is LocationResult.Found) {
                    onResult(value.location)
                } else if (value is LocationResult.LastKnown) {
                    onResult(value.location)
                } else {
                    (extra as () -> Any?).invoke()
                }
            }
            7 -> {
                // Hides the prompt before opening settings, and passes extra on as the callback
                // for openLocationSettings.
                setPromptVisible(state as MutableState<Boolean>, false)
                openLocationSettings(target as LocationSettings, extra as () -> Unit)
            }
            8 -> {
                // When there are no saved places, this sets the flag in extra instead of running
                // the target callback.
                if ((state as MutableState<SavedPlacesState>).value.items.isEmpty()) {
                    (extra as MutableState<Boolean>).value = true
                } else {
                    (target as () -> Any?).invoke()
                }
            }
            9 -> {
                // Starts only with a destination and no start in progress; without an account, sign-in comes first.
                val viewModel = target as RidePlannerViewModel
                val startLabel = extra as String
                val onNeedSignIn = state as () -> Any?
                val uiState = viewModel.uiState
                if (uiState.value.destination != null && !uiState.value.isStarting) {
                    // The label is stored before the account check, so it is set whether the ride
                    // starts now or after sign-in.
                    viewModel.startLabel = startLabel
                    val account = viewModel.account
                    if (account == null) {
                        viewModel.resumeAfterSignIn = true
                        onNeedSignIn()
                    } else {
                        viewModel.startRide(account)
                    }
                }
            }
            10 -> {
                val mode = target as RideMode
                // History runs the callback in extra. Every other mode is passed to the mode
                // callback held in state.
                if (mode == RideMode.History) {
                    (extra as () -> Any?).invoke()
                } else {
                    (state as (RideMode) -> Any?).invoke(mode)
                }
            }
            else -> {
                // Discover mode sends the item to onDiscoverItemClick, and every other mode sends
                // it to onItemClick.
                val mode = target as RideMode
                val actions = extra as RidesActions
                val item = state as RideListItem
                (if (mode == RideMode.Discover) actions.onDiscoverItemClick else actions.onItemClick).invoke(item)
            }
        }
    }
}
