/*
 * Binds the create-ride wizard screen to its view model. It collects the step, draft, save result,
 * route message, retry flag and location error as Compose state, and passes them down to
 * CreateRideStepScreen. It builds one remembered action set that forwards each rider action to a
 * view-model call or a caller callback. System back is routed through the same step-back action as
 * the on-screen Back button.
 */
package app.ride2

import android.Manifest
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.FixAvailability

/**
 * The create-ride wizard as a navigation destination: shows [CreateRideStepScreen] for the
 * [NavigationViewModel]'s step, draft and result, and turns the rider's actions into view-model
 * calls. [onBack] leaves the wizard, [onDone] follows the saved ride (its trip id), [onSignIn]
 * opens sign-in, [onChangeDestination] picks a new destination, [onPickStop] picks a stop to add;
 * [mapContent] draws the map.
 */
@Composable
fun CreateRideRoute(
    onBack: () -> Unit,
    onDone: (Long?) -> Unit,
    onSignIn: () -> Unit,
    onChangeDestination: () -> Unit,
    onPickStop: () -> Unit,
    modifier: Modifier = Modifier,
    mapContent: @Composable () -> Unit = {},
    viewModel: NavigationViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val step by viewModel.stepFlow.collectAsState()
    val draft by viewModel.placeFlow.collectAsState()
    val result by viewModel.routeFlow.collectAsState()
    val routeMessage by viewModel.errorFlow.collectAsState()
    val retryable by viewModel.retryableFlow.collectAsState()
    val locationError by viewModel.locationErrorFlowReadOnly.collectAsState()
    // Whether the permission is granted or refused, the result callback retries the location fix.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.retryLocation()
    }
    // The action set is rebuilt only when the view model or a callback changes, so the screen gets
    // a stable actions object across recompositions. Because of that, the lambdas read the flows'
    // current values when invoked rather than the collected state, which could be stale. Step back
    // leaves the wizard when previousStep returns false. Done passes on the trip id of a Published
    // or TripSavedButNotLinked result, and null for any other result.
    val actions = remember(viewModel, onBack, onDone, onSignIn, onChangeDestination, onPickStop) {
        CreateRideActions(
            onBack = onBack,
            onStepBack = { if (!viewModel.previousStep()) onBack() },
            onSignIn = onSignIn,
            onNext = { viewModel.nextStep() },
            onStep = viewModel::goToStep,
            onTitle = viewModel::setTitle,
            onDescription = viewModel::setDescription,
            onDate = viewModel::setDate,
            onTime = viewModel::setTime,
            onChangeDestination = onChangeDestination,
            onAddStop = viewModel::addStop,
            onPickStop = onPickStop,
            onRemoveStop = viewModel::removeStop,
            onMoveStop = viewModel::moveStop,
            onMaxRiders = viewModel::setMaxRiders,
            onVisibility = viewModel::setVisibility,
            onPublish = viewModel::publish,
            onShare = { link ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
            onRetryRoute = viewModel::calculateRoute,
            onFixLocation = {
                when (viewModel.locationErrorFlowReadOnly.value) {
                    // A missing or blocked permission asks the system for fine location, and any
                    // other location error just retries the fix.
                    FixAvailability.PermissionMissing, FixAvailability.PermissionBlocked ->
                        permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    else -> viewModel.retryLocation()
                }
            },
            onDismissLocation = viewModel::dismissLocationError,
            onDone = {
                val outcome = viewModel.routeFlow.value
                onDone(
                    when (outcome) {
                        is Published -> outcome.tripId
                        is ShareOutcome.TripSavedButNotLinked -> outcome.tripId
                        else -> null
                    },
                )
            },
        )
    }
    // System back steps back through the wizard as its Back button does, until the ride is saved.
    BackHandler(enabled = step != CreateRideStep.Route && result !is ShareOutcome) { actions.onStepBack() }
    // Retry is offered only when the retry flag is exactly true.
    CreateRideStepScreen(
        step = step,
        draft = draft,
        result = result,
        actions = actions,
        modifier = modifier,
        routeMessage = routeMessage,
        canRetryRoute = retryable == true,
        routeError = locationError,
        mapContent = mapContent,
    )
}
