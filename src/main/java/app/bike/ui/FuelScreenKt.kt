/*
 * Builds the fuel planner screen in Compose from two view models: renderFuelPlanner collects the
 * bike state and the fuel state, shows only a header until bike data exists, then lays out
 * renderFuelScreen. Editing goes through one remembered FuelEditTarget. Each edit row sets a
 * target, the matching bottom sheet opens, and its save callback writes to BikesViewModel before
 * resetting the target to None. The tank card combines a range ring, a legend, a fuel bar and a
 * slider. The slider converts litres back to a tank fraction and sends it to
 * FuelPlannerViewModel.setFuelFraction.
 */
@file:JvmName("FuelScreenKt")

package app.bike.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixraren.app.R
import app.ui.theme.AppBorders
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.fuel.FuelBar
import app.ui.icons.IconComposables
import app.ui.theme.LocalAppColors
import app.ride.ui2.RingGauge
import app.ui.components.SectionTitle
import app.ui.components.TopBar
import app.ui.components.TopBarIcon
import app.ui.fuel.FuelPlannerUiState
import app.ui.fuel.FuelPlannerViewModel
import app.ui.fuel.FuelSlider
import app.ui.FuelState
import app.ride.FuelRange
import java.util.Locale
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderTankEditor(
    label: String,
    value: Double,
    unit: String,
    onDone: () -> Unit,
    onChange: (Double) -> Unit
) {
    val colors = LocalAppColors.current
    // The text state is remembered once with the initial value, so a change to value while the
    // sheet is open does not overwrite what the user typed. The state object itself is handed to
    // the sheet so the sheet can edit it.
    val textState = remember { mutableStateOf(formatFuel(value)) }
    val text by textState
    // Only positive numbers count as a valid entry: "12.5" gives 12.5, while "0", "-3" or "abc"
    // give null.
    val parsed = text.toDoubleOrNull()?.takeIf { it > 0.0 }

    ModalBottomSheet(
        onDismissRequest = onDone,
        containerColor = Color.Transparent
    ) {
        ValueEditorSheet(label, colors, textState, unit, onDone, parsed, onChange)
    }
}

@Composable
fun renderFuelGauge(fraction: Float, tankLitres: Double, mileage: Double, reserveFraction: Float, onChange: (Double) -> Unit) {
    val colors = LocalAppColors.current
    // The tank size is floored at 1 litre so the divisions below never divide by zero: a tank of 0
    // L is treated as 1 L here.
    val fuelTankLitre = tankLitres.toFloat().coerceAtLeast(1.0f)
    // Litres are kept locally so the slider follows the finger at once. The start value is clamped
    // to the tank: a fraction of 0.4 on 15 L gives 6 L, and a fraction of 1.2 gives 15 L.
    var fuelLeftLitre by remember { mutableFloatStateOf((fraction * fuelTankLitre).coerceIn(0.0f, fuelTankLitre)) }

    // Follow external changes of the fuel fraction
    LaunchedEffect(fraction, fuelTankLitre) {
        fuelLeftLitre = (fraction * fuelTankLitre).coerceIn(0.0f, fuelTankLitre)
    }

    val level = fuelLeftLitre / fuelTankLitre
    // Colour thresholds work on the local level: 0.6 is healthy, 0.3 is warning and 0.1 is
    // critical.
    val color = when {
        level >= 0.5f -> colors.healthy
        level >= 0.25f -> colors.warning
        else -> colors.critical
    }
    // The status text uses the same thresholds but adds an empty status for a level of exactly 0,
    // which still takes the critical colour.
    val status = stringResource(
        when {
            level >= 0.5f -> R.string.fuel_status_good
            level >= 0.25f -> R.string.fuel_status_low
            level > 0.0f -> R.string.fuel_status_critical
            else -> R.string.fuel_status_empty
        }
    )
    // The range estimate gets the unfloored tankLitres and the current local fraction, so it
    // updates while the slider is dragged.
    val fuelKm = FuelRange.estimateRange(tankLitres, mileage, (fuelLeftLitre / fuelTankLitre).toDouble(), reserveFraction.toDouble())
    val sliderLabel = stringResource(R.string.fuel_litres_range, formatFuel(fuelLeftLitre.toDouble()), fuelKm)

    FuelSlider(
        fuelLeftLitre,
        fuelTankLitre,
        color,
        sliderLabel,
        { litres ->
            fuelLeftLitre = litres
            onChange((litres / fuelTankLitre).toDouble())
        },
        false
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Here the raw litre value goes to the format string, while the slider label uses
        // formatFuel.
        Text(
            text = stringResource(R.string.fuel_litres_left, fuelLeftLitre.toDouble()),
            color = colors.labelColor,
            style = AppTypography.label
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.size(statusDotSize).background(color, CircleShape))
            Text(
                text = status,
                color = color,
                style = AppTypography.value
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderCloseButton(onClose: () -> Unit) {
    val colors = LocalAppColors.current
    // Dismissing the sheet calls onClose. renderFuelScreen uses this to clear its showInfo flag.
    ModalBottomSheet(
        onDismissRequest = onClose,
        containerColor = Color.Transparent
    ) {
        FuelInfoSheetContent(colors)
    }
}

@Composable
fun renderTankCard(planner: FuelPlannerUiState, onChange: (Double) -> Unit) {
    val colors = LocalAppColors.current
    // The when is exhaustive over FuelState, so every new enum value needs a branch. The ring
    // colour follows planner.state, while the slider colour comes from the level computed in
    // renderFuelGauge.
    val pointOffColor = when (planner.state) {
        FuelState.HEALTHY -> colors.healthy
        FuelState.WARNING -> colors.warning
        FuelState.CRITICAL -> colors.critical
    }

    Box(
        Modifier
            .fillMaxWidth()
            .border(AppBorders.width, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
    ) {
        Row(
            modifier = Modifier.padding(AppDimens.innerPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.innerPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The ring shows the range now as a share of the range on a full tank: 150 km now of
            // 300 km full gives 0.5. A full range of zero or less gives 0 instead of dividing by it.
            val flipButton = if (planner.fullRangeKm <= 0) 0.0f else (planner.rangeKm.toFloat() / planner.fullRangeKm)
            RingGauge(
                planner.rangeKm,
                flipButton,
                pointOffColor,
                stringResource(R.string.unit_km),
                Modifier,
                null,
                gaugeSize,
                gaugeStrokeWidth,
                gaugeValueTextSize,
                gaugeLabelTextSize
            )
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing)
            ) {
                renderFuelLegend(planner.reserveFraction)
                // The bar uses the same horizontal padding as the legend above it, so both span
                // the same width.
                FuelBar(
                    planner.fuelFraction,
                    planner.reserveFraction,
                    Modifier.padding(horizontal = legendHorizontalPadding),
                    0.2f,
                    fuelBarHeight
                )
                // Slider changes pass onChange through unchanged, which reaches setFuelFraction
                // via renderFuelScreen.
                renderFuelGauge(planner.fuelFraction, planner.tankLitres, planner.mileageKmPerL, planner.reserveFraction, onChange)
            }
        }
    }
}

@Composable
fun renderFuelLegend(fuelLevel: Float) {
    val colors = LocalAppColors.current
    // Horizontal bias of the middle label, moved with the level
    val textStyle = (0.8f - fuelLevel.coerceIn(0.0f, 1.0f) * 2f).coerceIn(-1.0f, 1.0f)

    // The bias works out to 0.8 minus twice the value, clamped to the range -1 to 1. A value of 0
    // gives 0.8 (near the end), 0.2 gives 0.4, 0.4 gives the centre, and 0.9 clamps to -1 (the
    // start). renderTankCard passes the reserve fraction as the value.
    Box(Modifier.fillMaxWidth().padding(horizontal = legendHorizontalPadding)) {
        Text(
            text = stringResource(R.string.fuel_gauge_legend),
            modifier = Modifier.align(Alignment.CenterStart),
            color = colors.healthy,
            maxLines = 1,
            style = AppTypography.caption
        )
        Text(
            text = stringResource(R.string.fuel_warning_range),
            modifier = Modifier.align(BiasAlignment(textStyle, 0.0f)),
            color = colors.warning,
            maxLines = 1,
            style = AppTypography.caption
        )
        Text(
            text = stringResource(R.string.fuel_reserve_range),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = colors.critical,
            maxLines = 1,
            style = AppTypography.caption
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderReserveCard(tankLitres: Double, reserveFraction: Double, onDone: () -> Unit, onChange: (Double) -> Unit) {
    val colors = LocalAppColors.current
    // The draft is held as a whole percent: 0.15 becomes 15. It is remembered once, so picks made
    // in the sheet survive recomposition until it closes.
    var draft by remember { mutableIntStateOf((reserveFraction * 100.0).roundToInt()) }
    // The reserve in litres is derived from the draft on every recomposition: 15 percent of a 14 L
    // tank gives 2.1 L.
    val reserveText = (draft * tankLitres) / 100.0

    ModalBottomSheet(
        onDismissRequest = onDone,
        containerColor = Color.Transparent
    ) {
        // The sheet receives the draft, a setter for it, the derived litres, and both callbacks.
        ReserveEditorSheet(colors, draft, { draft = it }, reserveText, onDone, onChange)
    }
}

@Composable
fun renderFuelPlanner(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    bikesViewModel: BikesViewModel = hiltViewModel(),
    fuelViewModel: FuelPlannerViewModel = hiltViewModel()
) {
    val bikeState by bikesViewModel.uiState.collectAsState()
    val fuelState by fuelViewModel.uiState.collectAsState()
    // A single remembered target means at most one editor sheet is open at a time.
    var editing by remember { mutableStateOf(FuelEditTarget.None) }

    // Copying to a local val lets the null check smart-cast, which the delegated property does not
    // allow.
    val bike = bikeState
    if (bike == null) {
        // Only the header until the bike data is available
        val colors = LocalAppColors.current
        Column(
            modifier
                .fillMaxSize()
                .background(colors.background)
                .padding(AppDimens.outerPadding)
        ) {
            TopBar(
                icon = TopBarIcon.Back,
                onIconClick = onBack,
                title = stringResource(R.string.fuel_title)
            )
        }
        // The early return skips both the screen body and every editor sheet while bike data is
        // missing.
        return
    }

    // Fuel level changes go straight to FuelPlannerViewModel. The four edit callbacks only choose
    // which sheet opens.
    renderFuelScreen(
        bike,
        fuelState,
        onBack,
        { editing = FuelEditTarget.Model },
        { editing = FuelEditTarget.Tank },
        { editing = FuelEditTarget.Mileage },
        { editing = FuelEditTarget.Reserve },
        fuelViewModel::setFuelFraction,
        modifier
    )

    // Every save callback calls the view model first and then resets the target to None. A dismiss
    // only resets the target.
    when (editing) {
        FuelEditTarget.None -> {}
        FuelEditTarget.Model -> ModelPickerSheet(
            { editing = FuelEditTarget.None },
            {
                bikesViewModel.selectModel(it)
                editing = FuelEditTarget.None
            },
            {
                bikesViewModel.saveCustomModel(it)
                editing = FuelEditTarget.None
            }
        )
        // The same editor serves tank capacity and mileage. Only the title, start value, unit and
        // setter differ.
        FuelEditTarget.Tank -> renderTankEditor(
            stringResource(R.string.tank_capacity_title),
            bike.tankLitres,
            stringResource(R.string.unit_litres),
            { editing = FuelEditTarget.None },
            {
                bikesViewModel.setTankCapacity(it)
                editing = FuelEditTarget.None
            }
        )
        FuelEditTarget.Mileage -> renderTankEditor(
            stringResource(R.string.mileage_title),
            bike.mileageKmPerL,
            stringResource(R.string.unit_km_per_litre),
            { editing = FuelEditTarget.None },
            {
                bikesViewModel.setMileage(it)
                editing = FuelEditTarget.None
            }
        )
        // The tank size goes in so the reserve sheet can show the percent as litres.
        FuelEditTarget.Reserve -> renderReserveCard(
            bike.tankLitres,
            bike.reserveFraction,
            { editing = FuelEditTarget.None },
            {
                bikesViewModel.setReserveFraction(it)
                editing = FuelEditTarget.None
            }
        )
    }
}

/**
 * These values are shown as chips by renderLevelPicker, one chip per entry.
 */
val tickMarks = listOf(0, 5, 10, 15, 20)

val chipVerticalPadding = 11.dp
val gaugeSize = 100.dp
/**
 * The ring stroke reuses the chip padding value of 11 dp, so changing chipVerticalPadding changes
 * both.
 */
val gaugeStrokeWidth = chipVerticalPadding
val gaugeValueTextSize = 20.sp
val gaugeLabelTextSize = 10.sp
val fuelBarHeight = 8.dp
val statusDotSize = 7.dp
val infoIconSize = 16.dp
val legendHorizontalPadding = 12.dp

/**
 * Each tick gets an equal-weight chip. The chip whose tick equals level gets the primary border, a
 * tinted background and primary text, and a level not in tickMarks highlights no chip. Tapping a
 * chip passes its tick to onPick.
 */
@Composable
fun renderLevelPicker(level: Int, onPick: (Int) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing)
    ) {
        tickMarks.forEach { tick ->
            val selected = tick == level
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .border(AppBorders.width, if (selected) colors.primary else colors.border, AppShapes.chip)
                    .background(
                        if (selected) colors.primary.copy(alpha = 0.08f) else colors.surface,
                        AppShapes.chip
                    )
                    .clickable { onPick(tick) }
                    .padding(vertical = chipVerticalPadding),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.fuel_tick_label, tick),
                    color = if (selected) colors.primary else colors.labelColor,
                    style = AppTypography.label
                )
            }
        }
    }
}

/**
 * Places a section title above the given content with small spacing. The content runs in
 * ColumnScope, so it can use weight and alignment modifiers.
 */
@Composable
fun renderSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing)) {
        SectionTitle(title)
        content()
    }
}

@Composable
fun renderFuelScreen(
    bike: YourBikeUiState,
    fuel: FuelPlannerUiState,
    onBack: () -> Unit,
    onEditModel: () -> Unit,
    onEditTank: () -> Unit,
    onEditMileage: () -> Unit,
    onEditReserve: () -> Unit,
    onSetFuel: (Double) -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    // The info sheet flag is the only local state. Every other value comes from the parameters.
    var showInfo by remember { mutableStateOf(false) }
    // Scroll is applied before padding, so the outer padding scrolls along with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimens.outerPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.innerPadding)
    ) {
        TopBar(
            icon = TopBarIcon.Back,
            onIconClick = onBack,
            title = stringResource(R.string.fuel_title)
        )
        renderSection(stringResource(R.string.fuel_vehicle_model)) {
            BikeModelRow(bike, colors, onEditModel)
        }
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.tinySpacing)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimens.tinySpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionTitle(stringResource(R.string.fuel_current_tank))
                // The clip comes before clickable so the touch feedback is circular. The padding
                // after clickable enlarges the touch area beyond the 16 dp icon.
                Icon(
                    IconComposables.info(),
                    stringResource(R.string.fuel_info),
                    Modifier
                        .clip(CircleShape)
                        .clickable { showInfo = true }
                        .padding(AppDimens.smallSpacing)
                        .size(infoIconSize),
                    colors.onSurface
                )
            }
            renderTankCard(fuel, onSetFuel)
        }
        renderSection(stringResource(R.string.fuel_tank_capacity)) {
            BikeSpecsRows(bike, onEditTank, onEditMileage, onEditReserve)
        }
        // The info sheet opens from the icon and clears the flag when it closes.
        if (showInfo) {
            renderCloseButton { showInfo = false }
        }
    }
}

/**
 * The output serves both as display text and as the starting text of renderTankEditor, so it must
 * stay parseable.
 */
fun formatFuel(value: Double): String {
    // Whole values drop the decimals, so 12.0 shows as "12" and 7.25 as "7.3". The decimal
    // separator is always a dot, so the text parses back with toDoubleOrNull.
    return if (value % 1.0 == 0.0) value.toInt().toString() else String.format(Locale.ROOT, "%.1f", value)
}
