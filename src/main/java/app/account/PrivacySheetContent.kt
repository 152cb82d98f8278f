/*
 * Renders the bodies of the delete-flow sheets. Which constructor a caller uses fixes the variant.
 * Variant 0 is the partial-failure summary with a single dismiss button. Any other variant
 * switches on DeleteState. In that switch, Confirm and Failed show confirmation sheets, Working
 * shows a spinner row, and Partial wraps a variant-0 instance inside its own sheet. Failed retries
 * through onStartDelete rather than onConfirmDelete. Idle and Done emit nothing.
 */
package app.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton
import app.ui.components.Rc2BottomSheet
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors

/**
 * Sheet bodies of the delete flow: variant 0 is the partial-failure summary, variant 1 picks the sheet for the
 * current delete step.
 */
class PrivacySheetContent private constructor(
    private val state: DeleteState,
    private val actions: PrivacyActions,
    private val variant: Int,
    private val deleteResult: RideColors,
) {
    /**
     * The two overloads differ only in the order of their RideColors and PrivacyActions
     * parameters. That order alone picks variant 0 or 1, so swapping the arguments at a call site
     * silently changes which sheet appears.
     */
    constructor(state: DeleteState, deleteResult: RideColors, actions: PrivacyActions) : this(state, actions, 0, deleteResult)
    constructor(state: DeleteState, actions: PrivacyActions, deleteResult: RideColors) : this(state, actions, 1, deleteResult)

    @Composable
    fun ColumnScope.Content() {
        // Only 0 selects the summary; every other value falls through to the state switch.
        when (variant) {
            0 -> {
                Text(
                    text = "Everything on this phone is gone. Some of it lives on our server and we couldn't reach it — sign in again and delete once more to finish.",
                    color = deleteResult.textSecondary,
                    style = AppTypography.body,
                )
                // Dismissing the summary runs onCancelDelete, so it ends the flow the same way a
                // cancel does.
                PrimaryButton(stringResource(2131624508), actions.onCancelDelete)
            }
            else -> when (state) {
                // Only this state's confirm button runs onConfirmDelete. Its cancel button runs
                // onCancelDelete.
                DeleteState.Confirm -> ConfirmationSheet(
                    stringResource(2131624512), stringResource(2131624506), stringResource(2131624507),
                    actions.onConfirmDelete, actions.onCancelDelete, confirmActive = true,
                )
                // The Working sheet has no buttons, so nothing can be triggered while deletion
                // runs.
                DeleteState.Working -> Rc2BottomSheet(
                    title = stringResource(2131624512),
                    // (This body was the merged lambda RangeSheetContent case 11: a small accent
                    // spinner and the "deleting" label in one row.)
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The spinner uses the accent colour with a fixed 2.dp stroke. Its
                            // size comes from AppDimens.
                            CircularProgressIndicator(Modifier.size(AppDimens.indicatorSize), color = deleteResult.accent, strokeWidth = 2.dp)
                            Spacer(Modifier.width(AppSpacing.small))
                            Text(stringResource(2131624513), color = deleteResult.textPrimary, style = AppTypography.label)
                        }
                    },
                )
                is DeleteState.Failed -> ConfirmationSheet(
                    title = stringResource(2131624509),
                    body = "We couldn't remove your data from this phone",
                    confirmLabel = stringResource(2131624511),
                    onConfirm = actions.onStartDelete,
                    onCancel = actions.onCancelDelete,
                    confirmActive = true,
                )
                is DeleteState.Partial -> Rc2BottomSheet(
                    title = stringResource(2131624510),
                    content = {
                        with(PrivacySheetContent(state, deleteResult, actions)) { Content() }
                    },
                )
                // These states emit no content, so any sheet shown for them would be empty.
                DeleteState.Idle, DeleteState.Done -> Unit
            }
        }
    }
}
