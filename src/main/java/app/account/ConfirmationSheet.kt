/*
 * Lays out a confirm-or-cancel prompt inside Rc2BottomSheet under the given title: the body text
 * in the secondary colour, then a primary button that runs onConfirm and a full-width text button
 * that runs onCancel.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton
import app.ui.components.Rc2BottomSheet
import app.ui.components.TextActionButton
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** A sheet that asks before an action: title, body, the confirm button and a cancel action. */
@Composable
fun ConfirmationSheet(
    title: String,
    body: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    confirmActive: Boolean = true,
) {
    Rc2BottomSheet(title = title) {
        Text(body, style = AppTypography.body, color = LocalAppColors.current.textSecondary)
        Column {
            // When confirmActive is false, only this button is disabled. The cancel action gets no
            // enabled flag from this sheet.
            PrimaryButton(text = confirmLabel, onClick = onConfirm, enabled = confirmActive)
            TextActionButton(text = stringResource(R.string.privacy_cancel), onClick = onCancel, modifier = Modifier.fillMaxWidth())
        }
    }
}
