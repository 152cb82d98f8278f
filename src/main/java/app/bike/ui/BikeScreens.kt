/*
 * Builds the bike screen in Jetpack Compose: a scrolling column with a back top bar, then either a
 * set-up prompt when there is no bike or the bike's overview. The overview stacks a photo header,
 * fuel and ride stat cards, a details group and a bike-care group, all emitted straight into the
 * screen's column so they share its spacing. User actions leave through the onBack, onEditBike,
 * onEditPhoto and onRemovePhoto callbacks passed down from bikeScreen. Local state is limited to
 * remembered UI state: the scroll position, whether the fuel info sheet is showing, and whether
 * the photo menu is open.
 */
@file:JvmName("BikeScreens")

package app.bike.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.DonutLarge
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ride.ui.NoPhoto
import app.ui.components.AppTopBar
import app.ui.components.BarIcon
import app.ui.components.BikeMonogram
import app.ui.components.BikePhoto
import app.ui.components.EditBikeRow
import app.ui.components.MonogramBox
import app.ui.components.PrimaryButton
import app.ui.components.SectionHeader
import app.ui.components.SettingsGroup
import app.ui.components.SettingsRow
import app.ui.icons.OdometerIcon
import app.ui.icons.ServiceIcon
import app.ui.theme.AppFonts
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Spacing

// --- Tokens shared across screens ---------------------------------------

val headingStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = AppFonts.display,
    lineHeight = 20.sp,
)

/**
 * Used for the small secondary labels under each stat, while headingStyle above sets the stat
 * values themselves.
 */
val bodyStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = AppFonts.body,
    lineHeight = 15.sp,
)

/**
 * Passed to MonogramBox, which fills the header in place of a photo when the bike has none.
 */
val valueStyle = TextStyle(
    fontSize = 30.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = AppFonts.body,
)

// --- Top-level composition ----------------------------------------------

@Composable
fun bikeScreen(
    view: BikeDetailState,
    onBack: () -> Unit,
    onEditBike: () -> Unit,
    onEditPhoto: () -> Unit,
    onRemovePhoto: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Modifier order matters here: background comes before verticalScroll so it fills the whole
    // viewport, and padding comes after it so the padding scrolls along with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // The back icon calls onBack, and the title is fixed text rather than the bike's name.
        AppTopBar(
            BarIcon.Back,
            onBack,
            title = { Text("Bike", color = colors.textPrimary) },
        )
        // Both branches emit their content into this column, so Spacing.md separates every section
        // they produce.
        when (view) {
            // The prompt's button reuses onEditBike, so setting up and editing a bike share the
            // same callback.
            NoBike -> emptyBikeState(onEditBike)
            is Bike -> bikeOverview(view, onEditBike, onEditPhoto, onRemovePhoto)
        }
    }
}

/**
 * Emits the bike's sections in order with no layout of its own, so they land top to bottom in the
 * caller's column. showMenu lives here: the info button in fuelStats sets it to true, and
 * dismissing the sheet sets it back to false.
 */
@Composable
fun bikeOverview(
    bike: Bike,
    onEditBike: () -> Unit,
    onEditPhoto: () -> Unit,
    onRemovePhoto: () -> Unit,
) {
    var showMenu by remember { mutableStateOf(false) }
    fuelSummary(bike, onEditPhoto, onRemovePhoto)
    fuelStats(bike, onEdit = { showMenu = true })
    ridesWithUs(bike)
    bikeDetailsScreen(onEditBike)
    bikeCareScreen()
    // ModalBottomSheet opens in its own window, so composing it last does not add a row to the
    // column.
    if (showMenu) fuelInfoSheet(onDismiss = { showMenu = false })
}

// --- Bike photo header --------------------------------------------------

val wideCardWidth = 148.dp
/**
 * Both widths are used as the header's height: 148 dp when a photo is shown and 130 dp for the
 * monogram.
 */
val narrowCardWidth = 130.dp
/**
 * Used as the size of the icon inside labelWithIcon's circle.
 */
val itemSpacing = 18.dp
/**
 * Used as the end padding of the fuel stats row, leaving room on that side for the info button
 * placed at the card's top end.
 */
val rowHeight = 44.dp

/**
 * Draws the photo header as stacked Box children, with later ones on top: photo or monogram, a
 * fade, the model name at bottom start, and the photo button at top end. The clip to
 * AppShapes.panel keeps the photo, the fade and the name inside the rounded panel.
 */
@Composable
fun fuelSummary(
    bike: Bike,
    onEditPhoto: () -> Unit,
    onRemovePhoto: () -> Unit,
) {
    val colors = LocalAppColors.current
    // noPhoto and hasPhoto are opposites: the first picks the header's content and height, and the
    // second tells the photo button which mode to use.
    val noPhoto = bike.photo is NoPhoto
    val hasPhoto = !noPhoto
    val cardWidth = if (!noPhoto) wideCardWidth else narrowCardWidth
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardWidth)
            .clip(AppShapes.panel),
    ) {
        if (!noPhoto) {
            BikePhoto(bike.photo, bike.model, Modifier.fillMaxSize(), AppShapes.panel)
        } else {
            MonogramBox(
                BikeMonogram.resolve(bike.brand, bike.model),
                Modifier.fillMaxSize(),
                AppShapes.panel,
                valueStyle,
            )
        }
        // Fades the lower part into the background so the name stays readable.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.4f to Color.Transparent,
                        1.0f to colors.background.copy(alpha = 0.85f),
                    ),
                ),
        )
        // Drawn after the fade so it sits on the darkened lower edge, and kept to one line with an
        // ellipsis. With a 148 dp header the fade starts at 0.4 × 148 ≈ 59 dp from the top and
        // reaches 85% background opacity at the bottom.
        Text(
            bike.model,
            modifier = Modifier.align(Alignment.BottomStart).padding(Spacing.md),
            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.title,
        )
        // Placed last so its button sits above the photo and the fade and receives taps.
        expandableCard(
            hasPhoto,
            onEditPhoto,
            onRemovePhoto,
            Modifier.align(Alignment.TopEnd).padding(Spacing.xs),
        )
    }
}

/**
 * Card with three equal-width stats. The info button is layered over the row's top end in the same
 * Box and calls onEdit, which bikeOverview uses to open the fuel info sheet.
 */
@Composable
fun fuelStats(bike: Bike, onEdit: () -> Unit) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(Dimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.lg, top = Spacing.md, end = rowHeight, bottom = Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            statRow("Range now", "${bike.rangeKm} km", Modifier.weight(1f))
            statRow("On a full tank", "${bike.fullRangeKm} km", Modifier.weight(1f))
            // mileage % 1.0 tests for a zero fractional part, so 15.0 becomes "15 km/l", while
            // 42.36 is rounded by "%.1f" to "42.4 km/l". String.format uses the default locale, so
            // the decimal separator can be a comma.
            val mileage = bike.mileageKmPerL
            // Whole numbers are shown without a decimal part.
            val mileageText = (if (mileage % 1.0 == 0.0) mileage.toInt().toString() else "%.1f".format(mileage)) + " km/l"
            statRow("Mileage", mileageText, Modifier.weight(1f))
        }
        IconButton(
            onClick = onEdit,
            modifier = Modifier.align(Alignment.TopEnd).size(Dimens.touchTarget),
        ) {
            // contentDescription is null, so the icon adds no spoken label of its own.
            Icon(Icons.Outlined.Info, contentDescription = null, tint = colors.textSecondary)
        }
    }
}

/** Rides finished with this bike in the app, and the distance they covered. */
@Composable
fun ridesWithUs(bike: Bike) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(Dimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .padding(horizontal = Spacing.lg, vertical = Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // The count is shown as a bare number and the distance with a km suffix, and both split
        // the row equally through weight(1f).
        statRow("Rides with us", bike.ridesWithUs.toString(), Modifier.weight(1f))
        statRow("Ridden with us", "${bike.riddenWithUsKm} km", Modifier.weight(1f))
    }
}

/**
 * Shows the value above its label in a column at least Dimens.touchTarget tall. Click handling is
 * added only when onClick is non-null; with a null callback the stat gets no clickable modifier
 * and therefore no ripple.
 */
@Composable
fun statRow(label: String, value: String, modifier: Modifier, onClick: (() -> Unit)? = null) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .defaultMinSize(minHeight = Dimens.touchTarget),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(value, color = colors.textPrimary, maxLines = 1, style = headingStyle)
        Text(label, color = colors.textSecondary, maxLines = 1, style = bodyStyle)
    }
}

/**
 * Centres the icon in a circle of the background colour at half opacity. The label is never drawn;
 * it is only the icon's contentDescription for accessibility services.
 */
@Composable
fun labelWithIcon(icon: ImageVector, label: String, tint: Color) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .size(Spacing.iconBox)
            .background(colors.background.copy(alpha = 0.5f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            icon,
            contentDescription = label,
            modifier = Modifier.size(itemSpacing),
            tint = tint,
        )
    }
}

// --- Bike details screen ------------------------------------------------

@Composable
fun bikeDetailsScreen(onEdit: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        SectionHeader("Bike details")
        // SettingsGroup takes a list of composable lambdas; here it holds a single row whose click
        // calls onEdit, which bikeOverview wires to onEditBike.
        SettingsGroup(listOf @Composable { EditBikeRow(onClick = onEdit) })
    }
}

// --- Bike care screen ---------------------------------------------------

val menuItems: List<Pair<ImageVector, String>> = listOf(
    OdometerIcon to "Odometer",
    ServiceIcon to "Service",
    Icons.Outlined.DonutLarge to "Tyres",
    Icons.Outlined.Description to "Documents",
)

/**
 * Turns each menuItems pair into a composable lambda for SettingsGroup, keeping list order:
 * Odometer, Service, Tyres, Documents. Each SettingsRow receives only an icon and a label.
 */
@Composable
fun bikeCareScreen() {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        SectionHeader("Bike care")
        SettingsGroup(
            menuItems.map { (icon, label) ->
                @Composable { SettingsRow(icon, label) }
            },
        )
    }
}

// --- Empty state --------------------------------------------------------

@Composable
fun emptyBikeState(onSetUp: () -> Unit) {
    // Shown in place of the overview for NoBike, and its button hands control back through
    // onSetUp.
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, AppShapes.panel)
            .padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Text(
            text = "No bike set up",
            color = colors.textPrimary,
            style = AppTypography.title,
        )
        Text(
            text = "Tell us your tank and mileage and we can work out how far you can go before you need fuel.",
            color = colors.textSecondary,
            style = AppTypography.body,
        )
        PrimaryButton(
            text = "Set up your bike",
            onClick = onSetUp,
        )
    }
}

// --- Photo menu ---------------------------------------------------------

@Composable
fun expandableCard(
    hasPhoto: Boolean,
    onEditPhoto: () -> Unit,
    onRemovePhoto: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    // expanded belongs to this instance and is set to true only when hasPhoto is true. Without a
    // photo the button calls onEditPhoto directly and the menu never opens.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        // Without a photo there is nothing to remove, so the button goes straight to editing.
        IconButton(
            onClick = { if (hasPhoto) expanded = true else onEditPhoto() },
            modifier = Modifier.size(Dimens.touchTarget),
        ) {
            labelWithIcon(
                if (hasPhoto) Icons.Outlined.MoreVert else Icons.Outlined.AddAPhoto,
                if (hasPhoto) "Photo options" else "Add photo",
                colors.textPrimary,
            )
        }
        // Anchored to the surrounding Box, so it opens beside the button. Tapping outside closes
        // it through onDismissRequest, and both items clear expanded before calling back, so the
        // menu does not stay open after a choice.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            DropdownMenuItem(
                text = { Text("Change photo", color = colors.textPrimary) },
                onClick = {
                    expanded = false
                    onEditPhoto()
                },
            )
            DropdownMenuItem(
                text = { Text("Remove photo", color = colors.textPrimary) },
                onClick = {
                    expanded = false
                    onRemovePhoto()
                },
            )
        }
    }
}

// --- Fuel info sheet ----------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun fuelInfoSheet(onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    // The sheet's own container is transparent, so the rounded surface that FuelInfoSheetContent
    // draws with AppShapes.sheet is what shows. The theme colours are read here and passed in.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.Transparent,
    ) {
        FuelInfoSheetContent(colors)
    }
}

/** What the fuel numbers mean: range now, on a full tank, and the reserve. */
@Composable
fun FuelInfoSheetContent(colors: app.ui.theme.RideColors) {
    // Static explanatory text only: it takes its colours as a parameter and reads no bike data, so
    // the figures it describes come from the stats card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, AppShapes.sheet)
            .padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Text("How range is worked out", color = colors.textPrimary, style = AppTypography.title)
        Text(
            "Range now is the fuel in the tank, less the reserve, times your mileage.",
            color = colors.textSecondary,
            style = AppTypography.body,
        )
        Text(
            "On a full tank is the same for a full tank. The reserve is kept back and never counted.",
            color = colors.textSecondary,
            style = AppTypography.body,
        )
    }
}
