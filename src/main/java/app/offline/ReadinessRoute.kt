package app.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The ride readiness check as a navigation destination: [showReadyState] over [RideViewModel]'s
 * state, with download and check-again handled by the view model. [onStartAnyway] starts the
 * ride whatever the checks say.
 */
@Composable
fun ReadinessRoute(
    onBack: () -> Unit,
    onStartAnyway: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RideViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val actions = remember(viewModel, onBack, onStartAnyway) {
        ReadinessActions(
            onBack = onBack,
            onDownloadMaps = viewModel::downloadMaps,
            onRecheck = viewModel::loadRide,
            onStartAnyway = onStartAnyway,
        )
    }
    showReadyState(state, actions, modifier)
}
