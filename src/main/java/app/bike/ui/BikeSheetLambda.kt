/*
 * Shows a bottom sheet where the user picks a litre count and then either saves or confirms it.
 * BikeSheetLambda only wraps BikeSheetBody in Rc2BottomSheet with a title, and the body does the
 * work. The picked value lives in a MutableIntState owned by the caller. The picker writes that
 * value, the fuel label reads it, and the confirm button passes its current value to
 * onConfirmLitres.
 */
package app.bike.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.Rc2BottomSheet
import com.ixraren.app.R

@Composable
internal fun ColumnScope.BikeSheetLambda(
    colors: RideColors,
    confirmLitres: MutableIntState,
    displayedFuel: Double,
    onSaveDirect: () -> Unit,
    onConfirmLitres: (Int) -> Unit,
) {
    Rc2BottomSheet(
        title = stringResource(R.string.bike_continue_manual),
        content = {
            BikeSheetBody(colors, confirmLitres, displayedFuel, onSaveDirect, onConfirmLitres)
        },
    )
}

@Composable
internal fun ColumnScope.BikeSheetBody(
    colors: RideColors,
    confirmLitres: MutableIntState,
    displayedFuel: Double,
    onSaveDirect: () -> Unit,
    onConfirmLitres: (Int) -> Unit,
) {
    Text(
        text = stringResource(R.string.bike_confirm_title),
        color = colors.text,
        style = AppTypography.titleStyle,
    )
    // The picker reads and writes confirmLitres.intValue directly. The label and confirm button
    // below read the same state, so they match after every pick.
    renderLevelPicker(confirmLitres.intValue) { confirmLitres.intValue = it }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.bike_confirm_fuel, confirmLitres.intValue),
            color = colors.subtitle,
            style = AppTypography.bodyStyle,
        )
        // Appended after the fuel label with a separator. displayedFuel is run through formatFuel
        // before it fills the mileage string.
        Text(
            text = "  ·  " + stringResource(R.string.bike_confirm_mileage, formatFuel(displayedFuel)),
            color = colors.text,
            style = AppTypography.bodyStyle,
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)) {
        // Save calls onSaveDirect without the picked litres. Only the confirm button passes
        // confirmLitres.intValue on.
        SecondaryButton(
            text = stringResource(R.string.action_save),
            onClick = onSaveDirect,
            modifier = Modifier.weight(1f),
        )
        PrimaryButton(
            text = stringResource(R.string.bike_edit_correction),
            onClick = { onConfirmLitres(confirmLitres.intValue) },
            modifier = Modifier.weight(1f),
        )
    }
}
