/*
 * Compose building blocks for the edit-bike screen: editor sheet bodies for a typed number and for
 * the fuel reserve, a model picker sheet, and the rows that open those editors. Each editor draws
 * its own surface-coloured, sheet-shaped column and titles it through Rc2BottomSheet. New values
 * go back to the caller through callbacks: onChange for numbers, onPick or onCustom for the model.
 * The reserve is stored as a fraction of the tank. It is edited as a whole percent drawn from
 * tickMarks and divided by 100 on save. The rows display the current YourBikeUiState values and
 * call the matching edit callback when tapped.
 */
package app.bike.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.startup.BikeSpec
import app.startup.MotorcycleCatalog
import app.ui.components.ChoiceChip
import app.ui.components.PrimaryButton
import app.ui.components.Rc2BottomSheet
import app.ui.components.SectionCard
import app.ui.components.SettingsRow
import app.ui.icons.BikeIcon
import app.ui.icons.FuelIcons
import app.ui.icons.OdometerIcon
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import com.ixraren.app.R

/** Body of the tank / mileage editor: [label] as title, the number field and its buttons. */
@Composable
fun ValueEditorSheet(
    label: String,
    colors: RideColors,
    text: MutableState<String>,
    unit: String,
    onDone: () -> Unit,
    parsed: Double?,
    onChange: (Double) -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(colors.surface, AppShapes.sheet)) {
        Rc2BottomSheet(title = label) {
            // All input handling is passed to BikeSheetContent, which receives the field text
            // state, the parsed value and both callbacks exactly as this sheet got them.
            BikeSheetContent(colors, text, unit, onDone, parsed, onChange)
        }
    }
}

/** Body of the reserve editor: the percent chips, the litres they hold and a save button. */
@Composable
fun ReserveEditorSheet(
    colors: RideColors,
    draft: Int,
    onDraft: (Int) -> Unit,
    reserveLitres: Double,
    onDone: () -> Unit,
    onChange: (Double) -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(colors.surface, AppShapes.sheet)) {
        Rc2BottomSheet(title = stringResource(R.string.fuel_reserve_range)) {
            // The draft is a whole percent that the caller owns. The picker only highlights the
            // chip equal to it and reports a tapped tick through onDraft.
            ReservePercentPicker(colors, draft, onDraft)
            // reserveLitres comes from the caller as given; this sheet does not recompute it from
            // the draft.
            Text(
                stringResource(R.string.fuel_litres_left, reserveLitres),
                color = colors.textSecondary,
                style = AppTypography.body,
            )
            // Saving turns the draft percent into the stored fraction, for example a draft of 25
            // gives onChange(0.25).
            PrimaryButton(stringResource(R.string.action_save), { onChange(draft / 100.0) })
        }
    }
}

/** Picks the bike's model from the catalogue, or takes a typed name. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelPickerSheet(
    onDismiss: () -> Unit,
    onPick: (BikeSpec) -> Unit,
    onCustom: (String) -> Unit,
) {
    val colors = app.ui.theme.LocalAppColors.current
    // The typed name is remembered across recompositions and starts empty each time the sheet
    // enters composition.
    val custom = remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    val models = MotorcycleCatalog.motorcycles as List<BikeSpec>
    // The container is transparent, so the visible background and rounded shape come from the
    // surface column inside.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.Transparent) {
        Column(Modifier.fillMaxWidth().background(colors.surface, AppShapes.sheet)) {
            Rc2BottomSheet(title = stringResource(R.string.fuel_vehicle_model)) {
                OutlinedTextField(
                    value = custom.value,
                    onValueChange = { custom.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    shape = AppShapes.field,
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = colors.accent,
                        focusedBorderColor = colors.accent,
                        unfocusedBorderColor = colors.border,
                    ),
                )
                // The button is enabled only once the text has a non-space character. The name is
                // trimmed before it is sent, so "  Duke 390 " arrives as "Duke 390".
                PrimaryButton(
                    stringResource(R.string.action_save),
                    { onCustom(custom.value.trim()) },
                    enabled = custom.value.isNotBlank(),
                )
                // The catalogue list is capped at 360dp and scrolls within that height, keeping it
                // bounded inside the sheet below the field and button.
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // Tapping a row reports that catalogue entry through onPick. The sheet calls
                    // onDismiss only on a dismiss request, not after a pick.
                    items(models) { spec ->
                        Text(
                            spec.displayName,
                            Modifier
                                .fillMaxWidth()
                                .clickable { onPick(spec) }
                                .padding(vertical = AppSpacing.md),
                            color = colors.textPrimary,
                            style = AppTypography.body,
                        )
                    }
                }
            }
        }
    }
}

/** The model row of the edit-bike screen. */
@Composable
fun BikeModelRow(bike: YourBikeUiState, colors: RideColors, onEditModel: () -> Unit) {
    // Brand and model are joined with a space and nulls are dropped, so brand "Honda" with no
    // model shows "Honda", and neither shows an empty string.
    val name = listOfNotNull(bike.brand, bike.model).joinToString(" ")
    SectionCard(listOf @Composable { SettingsRow(BikeIcon, name, onClick = onEditModel) })
}

/** Tank, mileage and reserve rows of the edit-bike screen. */
@Composable
fun BikeSpecsRows(
    bike: YourBikeUiState,
    onEditTank: () -> Unit,
    onEditMileage: () -> Unit,
    onEditReserve: () -> Unit,
) {
    // These strings are resolved once here and captured by the three row lambdas below.
    val litres = stringResource(R.string.unit_litres)
    val kmPerLitre = stringResource(R.string.unit_km_per_litre)
    val tankTitle = stringResource(R.string.tank_capacity_title)
    val mileageTitle = stringResource(R.string.mileage_title)
    val reserveTitle = stringResource(R.string.fuel_reserve_range)
    SectionCard(
        listOf(
            @Composable {
                // The value is the formatted number followed by a space and the unit, for example
                // "15 L" when the litres string is "L".
                SettingsRow(FuelIcons.fuelIcon(), tankTitle, value = "${formatFuel(bike.tankLitres)} $litres", onClick = onEditTank)
            },
            @Composable {
                SettingsRow(OdometerIcon, mileageTitle, value = "${formatFuel(bike.mileageKmPerL)} $kmPerLitre", onClick = onEditMileage)
            },
            @Composable {
                // The fraction is scaled to a percent and truncated toward zero, so 0.155 shows as
                // "15%".
                SettingsRow(FuelIcons.fuelIcon(), reserveTitle, value = "${(bike.reserveFraction * 100).toInt()}%", onClick = onEditReserve)
            },
        ),
    )
}

/** One row of the bike details card: 0 the model, 1 the tank, 2 the mileage. */
@Composable
fun BikeDetailRow(state: YourBikeUiState, onEdit: () -> Unit, index: Int) {
    // Index 0 shows the model and 1 shows the tank. Any other value, including 2 or a negative
    // index, falls to the mileage row. Every row calls the same onEdit.
    when (index) {
        0 -> SettingsRow(BikeIcon, listOfNotNull(state.brand, state.model).joinToString(" "), onClick = onEdit)
        1 -> SettingsRow(
            FuelIcons.fuelIcon(),
            stringResource(R.string.tank_capacity_title),
            value = "${formatFuel(state.tankLitres)} ${stringResource(R.string.unit_litres)}",
            onClick = onEdit,
        )
        else -> SettingsRow(
            OdometerIcon,
            stringResource(R.string.mileage_title),
            value = "${formatFuel(state.mileageKmPerL)} ${stringResource(R.string.unit_km_per_litre)}",
            onClick = onEdit,
        )
    }
}

/** Reserve chips: the same ticks as [renderLevelPicker], read as percent of the tank. */
@Composable
private fun ReservePercentPicker(colors: RideColors, percent: Int, onPick: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        // A chip is selected only when its tick equals the percent exactly, so a draft that is not
        // on a tick leaves no chip highlighted.
        tickMarks.forEach { tick ->
            ChoiceChip(label = "$tick%", selected = tick == percent, onClick = { onPick(tick) })
        }
    }
}
