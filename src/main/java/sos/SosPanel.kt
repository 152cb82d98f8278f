/*
 * Renders the SOS controls from two SosViewModel flows: a flag that, when true, replaces
 * everything with a no-contacts note, and the DeliveryState that chooses between the SOS button,
 * the countdown and the delivery list. The buttons act on the view model directly: they launch its
 * coroutines in viewModelScope, cancel sendJob and reset its machine. The panel therefore keeps no
 * state of its own and redraws as those flows change.
 */
package sos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import kotlinx.coroutines.launch

/**
 * The SOS part of the live ride screen: the SOS button, then the countdown (cancel), the
 * per-contact delivery list (retry the failed ones, done), or the note that no contact is set
 * ([onContacts] opens them).
 */
@Composable
fun SosPanel(vm: SosViewModel, onContacts: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val state by vm.state.collectAsState()
    // The flag comes from vm.sending and is checked before the delivery state, so while it is true
    // the countdown and the delivery list stay hidden even if the state holds one.
    val noContacts by vm.sending.collectAsState()
    val colors = LocalAppColors.current
    Column(
        modifier.fillMaxWidth().background(colors.surface).padding(AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
    ) {
        // Branches are tried in order, and IdleState or any other state falls through to the SOS
        // button.
        when {
            noContacts -> {
                Text(stringResource(R.string.sos_no_contacts), style = AppTypography.bodyMedium, color = colors.danger)
                PrimaryButton(
                    text = stringResource(R.string.sos_add_contacts),
                    onClick = {
                        // The flag is cleared before the contacts open.
                        vm.mutableSending.value = false
                        onContacts()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            state is CountdownState -> {
                Text(
                    stringResource(R.string.sos_countdown, (state as CountdownState).secondsRemaining),
                    style = AppTypography.title,
                    color = colors.danger,
                )
                // Cancel stops sendJob first, then reads the machine's current state rather than
                // the collected snapshot, so the reset is skipped if sending has already begun.
                SecondaryButton(
                    text = stringResource(R.string.sos_cancel),
                    onClick = {
                        vm.sendJob?.cancel()
                        // Only a countdown is reset; messages already going out are left alone.
                        if (vm.machine.state.value is CountdownState) vm.machine.reset()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // While sending, both callbacks are null, so the list shows statuses with no retry or
            // done buttons.
            state is SendingState -> SosRequestList((state as SendingState).deliveries, (state as SendingState).plan, null, null)
            // Retry and trigger run in viewModelScope, so they keep going if the panel leaves
            // composition. Done cancels any running job before the reset. The trigger gets the
            // application context, which outlives the activity.
            state is Sent -> SosRequestList(
                (state as Sent).deliveries,
                (state as Sent).plan,
                onRetry = { vm.viewModelScope.launch(block = RetryFailedCoroutine(vm)) },
                onDone = {
                    vm.sendJob?.cancel()
                    vm.machine.reset()
                },
            )
            else -> PrimaryButton(
                text = stringResource(R.string.ride_sos),
                onClick = { vm.viewModelScope.launch(block = SosTriggerCoroutine(vm, context.applicationContext, null)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** Each contact with where its message stands; retry is offered while any send failed. */
@Composable
fun SosRequestList(deliveries: List<Delivery>, plan: DeliveryPlan, onRetry: (() -> Unit)?, onDone: (() -> Unit)?) {
    val colors = LocalAppColors.current
    // This line depends only on whether plan.location is null.
    Text(
        if (plan.location == null) stringResource(R.string.sos_no_location) else stringResource(R.string.sos_with_location),
        style = AppTypography.bodyMedium,
        color = colors.textSecondary,
    )
    deliveries.forEach { d ->
        val status = when (d.status) {
            DeliveryStatus.PENDING -> stringResource(R.string.sos_status_pending)
            DeliveryStatus.SENT -> stringResource(R.string.sos_status_sent)
            DeliveryStatus.FAILED -> stringResource(R.string.sos_status_failed)
            DeliveryStatus.MANUAL -> stringResource(R.string.sos_status_manual)
        }
        Text(stringResource(R.string.sos_delivery, d.contact.name, status), style = AppTypography.bodyMedium, color = colors.textPrimary)
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
        // Retry needs both a callback and at least one FAILED delivery, so a list of only SENT and
        // MANUAL rows shows just Done.
        if (onRetry != null && deliveries.any { it.status == DeliveryStatus.FAILED }) {
            PrimaryButton(text = stringResource(R.string.sos_retry), onClick = onRetry, modifier = Modifier.weight(1f))
        }
        // Both buttons take weight 1f, so two of them split the row evenly and a single one fills
        // it.
        if (onDone != null) SecondaryButton(text = stringResource(R.string.sos_done), onClick = onDone, modifier = Modifier.weight(1f))
    }
}
