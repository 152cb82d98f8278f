package app.ride2

import app.ride.RideVisibility
import java.time.LocalDate
import java.time.LocalTime

/**
 * Everything [CreateRideView] can ask the wizard to do, named for what the rider sees.
 */
data class CreateRideActions(
    val onBack: () -> Unit,
    val onStepBack: () -> Unit,
    val onSignIn: () -> Unit,
    val onNext: () -> Unit,
    val onStep: (CreateRideStep) -> Unit,
    val onTitle: (String) -> Unit,
    val onDescription: (String) -> Unit,
    val onDate: (LocalDate) -> Unit,
    val onTime: (LocalTime) -> Unit,
    val onChangeDestination: () -> Unit,
    val onAddStop: (PlacePrediction) -> Unit,
    val onPickStop: () -> Unit,
    val onRemoveStop: (Int) -> Unit,
    val onMoveStop: (oldIndex: Int, newIndex: Int) -> Unit,
    val onMaxRiders: (Int?) -> Unit,
    val onVisibility: (RideVisibility) -> Unit,
    val onPublish: () -> Unit,
    val onShare: (String) -> Unit,
    val onRetryRoute: () -> Unit,
    val onFixLocation: () -> Unit,
    val onDismissLocation: () -> Unit,
    val onDone: () -> Unit,
)
