/*
 * Draws the privacy route from AccountViewModel's state and turns taps into view-model calls
 * through one PrivacyActions value. Two effects watch the flows. One hands an ExportPayload from
 * the error flow to ExportShareAction. The other calls onSignedOut once the state reports a
 * sign-out or a Done delete step. The delete flow lives in view.step, and any step other than Idle
 * or Done opens a modal sheet whose content PrivacySheetContent builds from that step and the same
 * actions.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SectionCard
import app.ui.components.TextActionButton
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/**
 * Route privacy: who is signed in, export my data (shared as a JSON file), sign out and delete the
 * account. [onSignedOut] runs after a sign-out or a finished delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyScreen(onBack: () -> Unit, onSignedOut: () -> Unit, model: AccountViewModel = hiltViewModel()) {
    val view by model.state.collectAsState()
    // Values from model.error are read here. The effect below acts only on those that are
    // ExportPayload instances.
    val exported by model.error.collectAsState()
    val context = LocalContext.current
    val colors = LocalAppColors.current

    // A finished export is handed to the share sheet once.
    val exportResult = remember { mutableStateOf<ExportPayload?>(null) }
    // Keyed on the collected value, so this effect runs again only when model.error emits a value
    // that is not equal to the last one.
    LaunchedEffect(exported) {
        val payload = exported as? ExportPayload ?: return@LaunchedEffect
        exportResult.value = payload
        // exportResult holds the payload only while share() runs and is set back to null once it
        // returns.
        ExportShareAction(exportResult, context, model).share()
        exportResult.value = null
    }
    LaunchedEffect(view.signedOut, view.step) {
        // The effect restarts whenever either key changes, so onSignedOut runs both for a sign-out
        // and for a delete that reaches Done.
        if (view.signedOut || view.step == DeleteState.Done) onSignedOut()
    }

    // Built anew on each recomposition. Each lambda forwards straight to one view-model method.
    val actions = PrivacyActions(
        onExport = { model.exportData() },
        onSignOut = { model.signOut() },
        onStartDelete = { model.startDelete() },
        onConfirmDelete = { model.confirmDelete() },
        onCancelDelete = { model.cancelDelete() },
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = AppSpacing.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.auth_back), tint = colors.textPrimary)
        }
        Text(stringResource(R.string.privacy_title), style = AppTypography.headline, color = colors.textPrimary)
        Text(
            view.signedInAs?.let { stringResource(R.string.privacy_signed_in_as, it) } ?: stringResource(R.string.privacy_not_signed_in),
            style = AppTypography.body,
            color = colors.textSecondary,
        )
        SectionCard(
            listOf<@Composable () -> Unit>(
                {
                    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.xs)) {
                        Text(stringResource(R.string.privacy_export_title), style = AppTypography.title, color = colors.textPrimary)
                        Text(stringResource(R.string.privacy_export_body), style = AppTypography.body, color = colors.textSecondary)
                        // loading follows view.exporting, so the button shows progress while an
                        // export is under way.
                        SecondaryButton(stringResource(R.string.privacy_export_action), actions.onExport, loading = view.exporting)
                    }
                },
            ),
        )
        // Sign-out is offered only while someone is signed in. The delete action below is always
        // shown.
        if (view.signedInAs != null) {
            SecondaryButton(stringResource(R.string.privacy_sign_out), actions.onSignOut)
        }
        // The shared-rides note appears only for a positive count, so a count of zero hides it.
        if (view.sharedRides > 0) {
            Text(stringResource(R.string.privacy_shared_rides, view.sharedRides), style = AppTypography.caption, color = colors.textTertiary)
        }
        TextActionButton(stringResource(R.string.privacy_delete_action), actions.onStartDelete, Modifier.fillMaxWidth())
    }

    val step = view.step
    // Confirm, Working, Failed and Partial all open the sheet. Failed and Partial are classes, not
    // objects, but they are never equal to Idle or Done, so they pass this check.
    if (step != DeleteState.Idle && step != DeleteState.Done) {
        // Swiping the sheet away or tapping outside it does nothing while the step is Working, so
        // the sheet stays open until deleting ends.
        ModalBottomSheet(
            onDismissRequest = { if (step != DeleteState.Working) actions.onCancelDelete() },
            containerColor = colors.surface,
        ) {
            // PrivacySheetContent receives the same actions, so its buttons reach the same
            // view-model methods as the screen's.
            with(PrivacySheetContent(step, actions, colors)) { Content() }
        }
    }
}
