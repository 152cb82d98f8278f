/*
 * Renders a bike edit form inside a column: a single-line text field bound to a MutableState owned
 * by the caller, with two equal-width buttons below it. Each keystroke writes straight into
 * model.value, so when onUpdateBike fires the caller reads the edited text from that same state.
 * The second button sends reserveFraction to onReserveChange and stays disabled while that value
 * is null.
 */
package app.bike.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import com.ixraren.app.R

@Composable
internal fun ColumnScope.BikeSheetContent(
    colors: RideColors,
    model: MutableState<String>,
    brand: String,
    onUpdateBike: () -> Unit,
    reserveFraction: Double?,
    onReserveChange: (Double) -> Unit,
) {
    // Read on every composition. Because model is a MutableState, each edit triggers recomposition
    // and a fresh read.
    val modelValue = model.value
    // Copies the body style and overrides only its colour, so the typed text matches the subtitle
    // colour of the suffix.
    val inputFieldStyle = AppTypography.bodyStyle.copy(color = colors.subtitle)

    // Uses a decimal keyboard and shows brand as a suffix. The keyboard type only picks which soft
    // keyboard opens, so any text can still reach model.value.
    OutlinedTextField(
        value = modelValue,
        onValueChange = { model.value = it },
        modifier = Modifier.fillMaxWidth(),
        textStyle = inputFieldStyle,
        suffix = { Text(text = brand, color = colors.subtitle) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        shape = AppShapes.field,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colors.background,
            unfocusedContainerColor = colors.background,
            cursorColor = colors.accent,
            focusedBorderColor = colors.accent,
            unfocusedBorderColor = colors.border,
        ),
    )
    Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)) {
        SecondaryButton(
            text = stringResource(R.string.action_save),
            onClick = onUpdateBike,
            modifier = Modifier.weight(1f),
        )
        // The null check in onClick repeats the enabled flag. It also smart-casts reserveFraction
        // to Double for the callback.
        PrimaryButton(
            text = stringResource(R.string.bike_edit_correction),
            onClick = { if (reserveFraction != null) onReserveChange(reserveFraction) },
            modifier = Modifier.weight(1f),
            enabled = reserveFraction != null,
        )
    }
}
