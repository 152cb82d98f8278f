package app.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The ride history as a navigation destination: [RideHistoryScreen] over [RidesViewModel]'s
 * state. A ridden row opens the completed ride ([onOpenCompleted] with its id), a missed row the
 * planned trip ([onOpenTrip] with its trip id).
 */
@Composable
fun RideHistoryRoute(
    onBack: () -> Unit,
    onOpenCompleted: (Long) -> Unit,
    onOpenTrip: (Long) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RidesViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    RideHistoryScreen(
        view = state,
        onBack = onBack,
        onOpenRide = { row -> onOpenCompleted(row.id) },
        modifier = modifier,
        onOpenMissed = { missed -> onOpenTrip(missed.tripId) },
    )
}
