/*
 * Packs many no-argument UI actions into one callable: kind picks a branch and receiver is cast to
 * the type that branch expects, so a wrong receiver throws ClassCastException. Most branches copy
 * a state value with one field changed or launch a coroutine on the receiver's viewModelScope,
 * usually only after checking that the needed data is present or that no similar work is already
 * under way. Branch 18 returns a capture session or null and branch 20 returns whatever
 * onFetchFocusRect gives; every other branch returns Unit.
 */
package app.route

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.location.TrackingViewModel
import app.ride3.RideViewModel
import kotlinx.coroutines.launch
import v5.P_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import Z4.y_2

class ViewModelActions(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = receiver as TrackingViewModel
                // Tracking starts only when no tracking job exists and the session is in
                // RidingState, so repeated calls while tracking do nothing; any pending job is
                // cancelled and dropped first.
                if (viewModel.trackingJob == null && viewModel.trackingSession.state.value is RidingState) {
                    viewModel.pendingJob?.cancel(null)
                    viewModel.pendingJob = null
                    viewModel.trackingJob =
                        viewModel.viewModelScope.launch(P_2.a, block = LocationTrackingCoroutine(viewModel, null))
                }
                Unit
            }

            1 -> {
                val viewModel = receiver as TrackingViewModel
                val state = viewModel.aheadState
                // The sheet is marked expanded before the ahead items for the selected category
                // are loaded.
                state.value = state.value.copy(isExpanded = true)
                viewModel.loadAhead(state.value.selectedCategory)
                Unit
            }

            2 -> {
                val state = (receiver as TrackingViewModel).aheadState
                state.value = state.value.copy(isExpanded = false)
                Unit
            }

            3 -> {
                val state = (receiver as RideSettingsHolder).state
                state.value = state.value.copy(step = PoiStep.DETAILS)
                Unit
            }

            4 -> {
                val state = (receiver as RideSettingsHolder).state
                state.value = state.value.copy(selectedItem = null)
                Unit
            }

            5 -> {
                val viewModel = receiver as PoiMapViewModel
                // Both load and refresh need a selected point of interest; with none the call does
                // nothing.
                val poi = viewModel.uiState.value.selectedPoi
                if (poi != null) {
                    viewModel.viewModelScope.launch(block = PoiLoadCoroutine(viewModel, poi, null))
                }
                Unit
            }

            6 -> {
                val viewModel = receiver as PoiMapViewModel
                val poi = viewModel.uiState.value.selectedPoi
                if (poi != null) {
                    viewModel.viewModelScope.launch(block = PoiRefreshCoroutine(viewModel, poi, null))
                }
                Unit
            }

            7 -> {
                val viewModel = receiver as PoiMapViewModel
                val state = viewModel.uiState
                val poi = state.value.selectedPoi
                if (poi != null) {
                    // The close coroutine gets the point captured before the state is cleared;
                    // load and refresh jobs are cancelled but their fields keep the old
                    // references.
                    viewModel.viewModelScope.launch(block = PoiCloseCoroutine(viewModel, poi, null))
                    viewModel.loadJob?.cancel(null)
                    viewModel.refreshJob?.cancel(null)
                    state.value =
                        state.value.copy(
                            selectedPoi = null,
                            poiDetail = null,
                            relatedItems = y_2.a,
                        )
                }
                Unit
            }

            8 -> {
                val state = (receiver as RidesViewModel).uiState
                state.value = state.value.copy(showRouteSheet = false)
                Unit
            }

            9 -> {
                val viewModel = receiver as RidesViewModel
                val routeKey = viewModel.routeKey
                // Saving needs a route key, a route source and a destination; if any is missing
                // nothing changes.
                if (routeKey != null) {
                    val routeSource = viewModel.routeSource
                    if (routeSource != null) {
                        val state = viewModel.uiState
                        if (state.value.destination != null) {
                            // isSaving is raised and any earlier failure flag cleared before the
                            // save coroutine starts.
                            state.value = state.value.copy(isSaving = true, saveFailed = false)
                            viewModel.viewModelScope.launch(
                                block = SaveRouteCoroutine(viewModel, routeKey, routeSource, null),
                            )
                        }
                    }
                }
                Unit
            }

            10 -> {
                val state = (receiver as RidesViewModel).uiState
                // The route sheet opens only once a route result exists.
                if (state.value.routeResult != null) {
                    state.value = state.value.copy(showRouteSheet = true)
                }
                Unit
            }

            11 -> {
                val view = receiver as PrivacyView
                val state = view.state
                // The isLoading flag blocks a second export while it is set.
                if (!state.value.isLoading) {
                    state.value = state.value.copy(isLoading = true)
                    view.viewModelScope.launch(block = ExportDataCoroutine(view, null))
                }
                Unit
            }

            12 -> {
                val view = receiver as PrivacyView
                // Sharing runs only when an export file is set.
                if (view.state.value.exportFile != null) {
                    view.viewModelScope.launch(block = ShareExportCoroutine(view, null))
                }
                Unit
            }

            // Kind 13 returns the delete flow to NONE, which re-enables kind 14; kind 15 sets
            // CANCELLED instead, from which kind 14 will not start.
            13 -> {
                val state = (receiver as PrivacyView).state
                state.value = state.value.copy(deleteStep = DeleteStep.NONE)
                Unit
            }

            14 -> {
                val view = receiver as PrivacyView
                val state = view.state
                // Deletion starts only from NONE: the step moves to CONFIRM and the delete
                // coroutine is launched, so repeated calls in any other step do nothing.
                if (state.value.deleteStep == DeleteStep.NONE) {
                    state.value = state.value.copy(deleteStep = DeleteStep.CONFIRM)
                    view.viewModelScope.launch(block = DeleteAccountCoroutine(view, null))
                }
                Unit
            }

            15 -> {
                val state = (receiver as PrivacyView).state
                state.value = state.value.copy(deleteStep = DeleteStep.CANCELLED)
                Unit
            }

            16 -> {
                val viewModel = receiver as OverviewViewModel
                // Refresh launches with no guard, so each call starts another coroutine.
                viewModel.viewModelScope.launch(block = RefreshOverviewCoroutine(viewModel, null))
                Unit
            }

            17 -> {
                (receiver as RideViewModel).reload()
                Unit
            }

            18 -> {
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // The first call needs API 30. Below API 29, or without a capture session, the result
                // is null.
                if (sdk >= 30) {
                    view.importantForContentCapture = 1
                }
                var session: ContentCaptureSessionCompat? = null
                // On API 29 and above a platform session, when present, is wrapped in the compat
                // type bound to this view.
                if (sdk >= 29) {
                    val captureSession = view.contentCaptureSession
                    if (captureSession != null) {
                        session = ContentCaptureSessionCompat.toContentCaptureSessionCompat(captureSession, view)
                    }
                }
                session
            }

            19 -> {
                val view = receiver as AndroidComposeView
                // Focus is cleared only when the view or one of its descendants holds it.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }

            20 -> (receiver as AndroidComposeView).onFetchFocusRect()

            21 -> {
                val viewModel = receiver as RescheduleViewModel
                val rideId = viewModel.uiState.value.rideId
                // Rescheduling needs a ride id in the UI state.
                if (rideId != null) {
                    viewModel.viewModelScope.launch(block = RescheduleCoroutine(viewModel, rideId, null))
                }
                Unit
            }

            // Kind 22 clears the selection; any other unmatched kind reaches the final branch,
            // which refreshes the same holder.
            22 -> {
                (receiver as RideDetailsHolder).selection.value = null
                Unit
            }

            else -> {
                (receiver as RideDetailsHolder).refresh()
                Unit
            }
        }
    }
}
