package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ride.RidingPreferences

/**
 * Route riding_profile?onboarding=: the riding style screen over BikeStateViewModel. In onboarding
 * it shows Continue and Skip (both go on with [onContinue]); from the profile it is an edit screen
 * with a back header.
 */
@Composable
fun RideStyleRoute(
    onboarding: Boolean,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    viewModel: BikeStateViewModel = hiltViewModel(),
) {
    val preferences by viewModel.state.collectAsState()
    RideStylePreferencesScreen(
        preferences = preferences ?: RidingPreferences.UNANSWERED,
        onStyle = viewModel::setStyle,
        onToggleTaste = viewModel::toggleTaste,
        onContinue = onContinue,
        onSkip = onContinue,
        modifier = Modifier,
        onBack = if (onboarding) null else onBack,
    )
}
