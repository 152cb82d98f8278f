package app.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.geo.RangeSheetContent
import app.ride.ui.Rc2BottomSheet
import app.ride.ui.SafetyCard
import app.theme.AppTypography
import app.theme.RideColors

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
     * The two constructors differ only in argument order. Passing deleteResult before actions
     * selects variant 0, so swapping those arguments changes which sheet renders.
     */
    constructor(state: DeleteState, deleteResult: RideColors, actions: PrivacyActions) : this(state, actions, 0, deleteResult)
    constructor(state: DeleteState, actions: PrivacyActions, deleteResult: RideColors) : this(state, actions, 1, deleteResult)

    @Composable
    fun ColumnScope.Content() {
        // Variant 0 ignores state. The Partial branch below builds variant 0 from the same state,
        // so the summary appears nested inside that sheet.
        when (variant) {
            0 -> {
                Text(
                    text = "Everything on this phone is gone. Some of it lives on our server and we couldn't reach it — sign in again and delete once more to finish.",
                    color = deleteResult.textSecondary,
                    style = AppTypography.body,
                )
                SafetyCard(stringResource(2131624508), actions.onCancelDelete)
            }
            else -> when (state) {
                // A failed attempt retries through onStartDelete, not onConfirmDelete, so the
                // rider passes through confirmation again.
                DeleteState.Confirm -> ConfirmationSheet(
                    stringResource(2131624512), stringResource(2131624506), stringResource(2131624507),
                    actions.onConfirmDelete, actions.onCancelDelete, confirmActive = true,
                )
                // While deletion runs, no confirm or cancel callback is offered, so the rider
                // cannot act until the state changes.
                DeleteState.Working -> Rc2BottomSheet(
                    title = stringResource(2131624512),
                    content = RangeSheetContent(deleteResult, 11),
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
                // Idle and Done render no sheet body.
                DeleteState.Idle, DeleteState.Done -> Unit
            }
        }
    }
}
