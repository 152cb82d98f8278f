/*
 * Adds the write path for the SOS countdown and the screen that uses it. setCountdown checks the
 * value, saves it to preferences and then updates the flow. The route collects that flow to mark
 * the chosen chip, so a tap shows as soon as the flow changes.
 */
package sos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ChoiceChip
import app.ui.components.NavIcon
import app.ui.components.SectionLabel
import app.ui.components.TopBar
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** Stores a new SOS countdown (one of [SosSettings.allowedCountdowns]) and publishes it. */
fun SosSettings.setCountdown(seconds: Int) {
    // Values outside the list are dropped without error; for example, 7 leaves both the stored and
    // the published value unchanged.
    if (seconds !in SosSettings.allowedCountdowns) return
    // Saving before publishing means a SosSettings built later reads the same value, and its
    // constructor applies the same list check on load.
    prefs.edit { putInt(SosSettings.KEY_COUNTDOWN, seconds) }
    countdownSeconds.value = seconds
}

/** The `settings_sos` screen: how long the SOS counts down before the texts go out. */
@Composable
fun SosSettingsRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SosSettingsViewModel = hiltViewModel(),
) {
    val colors = LocalAppColors.current
    val seconds by viewModel.countdownSeconds.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
    ) {
        TopBar(NavIcon.Back, onBack, title = "SOS")
        Text(
            "When you trigger SOS, the app counts down before it texts your emergency contacts " +
                "with your location. You can cancel during the countdown.",
            style = AppTypography.body,
            color = colors.textSecondary,
        )
        SectionLabel("COUNTDOWN")
        Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
            // There is one chip per allowed value, in list order 3, 5, 10. The chip equal to the
            // published value is selected, and tapping the selected chip writes the same value
            // again.
            for (option in SosSettings.allowedCountdowns) {
                ChoiceChip(
                    label = "$option s",
                    selected = option == seconds,
                    onClick = { viewModel.settings.setCountdown(option) },
                )
            }
        }
    }
}
