/*
 * Composables for choosing a motorcycle and entering its tank size and fuel mileage, for setting
 * the current fuel level on a draggable gauge, and for hosting the bike detail and profile
 * screens, plus standalone helpers for emoji font config, Hilt factory lookup, recursive okio
 * deletion, Task completion and geometry. showFuelEntryScreen reads BikeSetupViewModel state,
 * sends each edit back to the view model, and opens showFuelPickerDialog, which reports a pick or
 * custom name through callbacks. showFuelGauge keeps its level in local state; fuelLevelBar draws
 * that level and reports changes through onLitres, using litresAtPosition and notifyValueChanged.
 * Only the gauge's button hands the result to its caller, as a fraction of the tank.
 */
package app.auth.ui

import app.account.AccountViewModel
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import okio.FileSystem
import okio.Path
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.ride.FuelRange
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import app.ui.components.AppLogo
import app.ui.components.InfoLine
import app.ui.components.PrimaryButton
import app.ui.components.SectionLabel
import app.ui.components.SignInButton
import app.bike.ui.bikeScreen as BikeDetailContent
import app.bike.ui.BikeDetailViewModel
import app.ui.icons.BikeIcon
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import app.profile.ProfileActions
import app.profile.ProfileScreen as ProfileContent
import app.profile.OverviewViewModel as ProfileViewModel
import app.startup.Bike as ModelItem
import app.startup.BikeSpec as BikeModel
import app.startup.BikesViewModel as BikeSetupViewModel
import app.startup.Header as BrandHeader
import app.startup.MotorcycleCatalog
import app.ui.theme.AppShapes
import app.ui.theme.AppType
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors

/**
 * Declared to return Unit rather than Nothing, so the compiler doesn't treat code after a call as
 * unreachable, though every call ends in the throw.
 */
fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

/**
 * Behaves the same as throwIllegalState: it throws IllegalStateException with the given message.
 */
fun throwIllegalStateException(message: String) {
    throw IllegalStateException(message)
}

/**
 * Throws IllegalArgumentException with the message; like its neighbours it returns Unit, so
 * callers still need their own return or else-branch after it.
 */
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * Bottom sheet for searching the catalog and picking a model, or for submitting the typed text as
 * a custom name. The query lives only in this sheet's remembered state, so it starts empty each
 * time the sheet enters composition. Results reach the caller only through onPick or onCustom, and
 * onDismiss fires on the sheet's dismiss request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFuelPickerDialog(
    onDismiss: () -> Unit,
    onPick: (BikeModel) -> Unit,
    onCustom: (String) -> Unit
) {
    val colors = LocalAppColors.current
    val queryState = remember { mutableStateOf("") }
    val query = queryState.value
    // Keyed on the raw query, so the list is rebuilt on every keystroke, including ones that only
    // add spaces; filtering uses the trimmed text, matched case-insensitively against displayName.
    val entries = remember(query) {
        val trimmed = query.trim()
        val models = if (trimmed.isEmpty()) {
            // A blank or whitespace-only query shows the whole catalog in its stored order.
            MotorcycleCatalog.motorcycles as List<BikeModel>
        } else {
            (MotorcycleCatalog.motorcycles as List<BikeModel>).filter { it.displayName.contains(trimmed, ignoreCase = true) }
        }
        // Headers follow catalog order, so a brand that appears in two separate runs gets two
        // headers: brands A, A, B, A give A-header, A, A, B-header, B, A-header, A.
        buildList<Any> {
            // a brand header precedes each run of models of the same brand
            var lastBrand: String? = null
            for (model in models) {
                if (model.brand != lastBrand) {
                    add(BrandHeader(model.brand))
                    lastBrand = model.brand
                }
                add(ModelItem(model))
            }
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colors.surface
    ) {
        Column(modifier = Modifier.padding(horizontal = Dimens.screenPadding)) {
            OutlinedTextField(
                value = queryState.value,
                onValueChange = { queryState.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
            LazyColumn {
                // Entries of any other type render nothing; items is given no key, so rows are
                // identified by position.
                items(entries) { entry ->
                    when (entry) {
                        is BrandHeader -> SectionLabel(entry.brand)
                        is ModelItem -> bikeModelRow(entry.spec, onPick)
                    }
                }
                // The custom row comes after the results, only for non-blank text, and carries the
                // trimmed query, so "  Foo " is offered as "Foo".
                if (queryState.value.isNotBlank()) {
                    item { customModelRow(queryState.value.trim(), onCustom) }
                }
            }
        }
    }
}

/**
 * Header row with the logo, an optional back arrow before it and an optional sign-in button pushed
 * to the far end by the weighted spacer.
 */
@Composable
fun setupTopBar(isEditing: Boolean, isSignedIn: Boolean, onBack: (() -> Unit)?) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth().height(Dimens.rowHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back arrow needs both editing mode and a non-null onBack; during first-time setup no
        // arrow shows even if onBack is given.
        if (isEditing && onBack != null) {
            IconButton(onClick = onBack, modifier = Modifier.size(Dimens.rowHeight)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Spacer(Modifier.width(2.dp))
        }
        AppLogo()
        Spacer(Modifier.weight(1.0f))
        // The sign-in button shows only when editing and signed out.
        if (isEditing) {
            if (!isSignedIn) {
                SignInButton(null)
            }
        } else {
            // (An R8-merged foundation call, c.g_2.n(1, 0, null), stood here; it draws nothing
            // the screen needs.)
        }
    }
}

/**
 * Serves both first-time setup and later editing: isEditing switches the headline, caption, button
 * text, footer and top bar. All form values come from viewModel.state; edits go back through
 * onTankChanged, onMileageChanged, onModelPicked and onCustomModel, and save receives onContinue.
 */
@Composable
fun showFuelEntryScreen(
    onContinue: () -> Unit,
    isEditing: Boolean = false,
    onBack: (() -> Unit)? = null,
    viewModel: BikeSetupViewModel = hiltViewModel(),
    accountViewModel: AccountViewModel = hiltViewModel()
) {
    val colors = LocalAppColors.current
    val state by viewModel.state.collectAsState()
    val isSignedIn by accountViewModel.isSignedIn.collectAsState()
    var showPicker by remember { mutableStateOf(false) }
    // Both values are nullable; a range is computed and the button enabled only when both are
    // non-null.
    val tankLitres = state.tankLitres()
    val mileage = state.mileage()
    // Keyed on both values, so the estimate is recomputed only when they change. The third and
    // fourth arguments sit where showFuelGauge passes the fill fraction and reserve fraction, so
    // this is the range of a full tank with a 0.1 reserve.
    val rangeKm = remember(tankLitres, mileage) {
        if (tankLitres != null && mileage != null) {
            FuelRange.estimateRange(tankLitres, mileage, 1.0, 0.1)
        } else {
            null
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(Dimens.screenPadding)
    ) {
        setupTopBar(isEditing, isSignedIn, onBack)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(if (isEditing) 2131624419 else 2131624388),
            color = colors.textPrimary,
            style = AppType.headline
        )
        Spacer(Modifier.height(6.dp))
        Text(
            stringResource(if (isEditing) 2131624420 else 2131624386),
            color = colors.textSecondary,
            style = AppType.caption
        )
        Spacer(Modifier.height(24.dp))
        SectionLabel(stringResource(2131624115))
        Spacer(Modifier.height(7.dp))
        // The whole row opens the picker; clickable comes before padding, so the padding is part
        // of the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = Dimens.rowHeight)
                .outlined(Dimens.borderWidth, colors.border, AppShapes.medium)
                .background(colors.surface, AppShapes.medium)
                .clickable { showPicker = true }
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                BikeIcon,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = colors.textSecondary
            )
            Spacer(Modifier.width(10.dp))
            // A blank or whitespace-only name shows the placeholder in the secondary colour.
            val noBikeSelected = state.bikeName.isBlank()
            Text(
                if (!noBikeSelected) state.bikeName else stringResource(2131624379),
                modifier = Modifier.weight(1.0f),
                color = if (!noBikeSelected) colors.textPrimary else colors.textSecondary,
                style = AppType.body
            )
        }
        Spacer(Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both fields pass raw text straight to the view model, with no parsing here; each has
            // weight 1, so they split the row evenly.
            numberField(
                stringResource(2131624117),
                state.tankText,
                viewModel::onTankChanged,
                stringResource(2131624711),
                Modifier.weight(1.0f)
            )
            numberField(
                stringResource(2131624116),
                state.mileageText,
                viewModel::onMileageChanged,
                stringResource(2131624710),
                Modifier.weight(1.0f)
            )
        }
        // The hint shows when a bike name is set but the mileage text is still blank.
        if (state.bikeName.isNotBlank() && state.mileageText.isBlank()) {
            Spacer(Modifier.height(10.dp))
            Text(stringResource(2131624387), color = colors.textMuted, style = AppType.caption)
        }
        Spacer(Modifier.height(16.dp))
        // The summary shows a prompt while rangeKm is null; mileageEstimated chooses the footnote
        // under a computed range.
        showMileageSummary(rangeKm, state.mileageEstimated)
        // The weighted spacer pushes the button and footer to the bottom of the column.
        Spacer(Modifier.weight(1.0f))
        // The enabled test is the same one that makes rangeKm non-null, so the button is active
        // exactly when a range is shown.
        PrimaryButton(
            stringResource(if (isEditing) 2131623995 else 2131623994),
            onClick = {
                // onContinue runs once the profile is stored (FactoryArgs).
                viewModel.save(onContinue)
            },
            enabled = state.tankLitres() != null && state.mileage() != null
        )
        if (!isEditing) {
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(2131624380),
                modifier = Modifier.fillMaxWidth(),
                color = colors.textMuted,
                textAlign = TextAlign.Center,
                style = AppType.caption
            )
        }
    }
    // Every outcome of the sheet (dismiss, pick or custom) clears showPicker, which removes the
    // sheet from composition.
    if (showPicker) {
        showFuelPickerDialog(
            onDismiss = { showPicker = false },
            onPick = { model ->
                viewModel.onModelPicked(model)
                showPicker = false
            },
            onCustom = { name ->
                viewModel.onCustomModel(name)
                showPicker = false
            }
        )
    }
}

/**
 * One catalog row; a tap anywhere on it passes the model to onPick.
 */
@Composable
fun bikeModelRow(model: BikeModel, onPick: (BikeModel) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.rowHeight)
            .clickable { onPick(model) }
            .padding(vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(model.model, modifier = Modifier.weight(1.0f), color = colors.textPrimary, style = AppType.body)
        val litres = model.tankLitres
        // toLong truncates, so the comparison holds only for whole values: 12.0 shows "12", while
        // 12.5 stays "12.5".
        val whole = litres.toLong()
        // whole litres are shown without a decimal part
        Text(
            stringResource(2131624033, if (litres == whole.toDouble()) whole.toString() else litres.toString()),
            color = colors.textMuted,
            style = AppType.label
        )
    }
}

/**
 * Row offering the typed text as a custom model, drawn in the accent colour to set it apart from
 * catalog rows.
 */
@Composable
fun customModelRow(name: String, onCustom: (String) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.rowHeight)
            .clickable { onCustom(name) }
            .padding(vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(BikeIcon, contentDescription = null, modifier = Modifier.size(Dimens.iconSize), tint = colors.accent)
        Spacer(Modifier.width(10.dp))
        Text(stringResource(2131624030, name), color = colors.accent, style = AppType.body)
    }
}

/**
 * Card for setting how full the tank is. The level in litres is local state seeded once from
 * initialFraction. Taps and drags on the bar change it, and the range and labels are recomputed
 * from it on each recomposition. Only the button reports it, as a fraction of capacity, through
 * onSet.
 */
@Composable
fun showFuelGauge(
    title: String,
    tankLitres: Double,
    mileage: Double,
    reserveFraction: Double,
    initialFraction: Double,
    setLabel: String,
    onSet: (Double) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // Floored at 1 litre so the divisions below never divide by zero or by a negative size; a 0.5
    // litre tank is treated as 1.
    val capacity = tankLitres.toFloat().coerceAtLeast(1.0f)
    // remember has no keys, so later changes to initialFraction or tankLitres don't reset the
    // level. Example: initialFraction 0.4 on a 15 litre tank starts at 6.0 litres, and 1.2 is
    // clamped to 15.
    var litres by remember { mutableStateOf((initialFraction.toFloat() * capacity).coerceIn(0.0f, capacity)) }
    val fraction = litres / capacity
    // Example: 6 litres in a 16 litre tank is 0.375, which falls in the warning band; 8 litres is
    // exactly 0.5, which counts as success.
    val levelColor = if (fraction >= 0.5f) {
        colors.success
    } else if (fraction >= 0.25f) {
        colors.warning
    } else {
        colors.danger
    }
    // An empty tank gets its own text, but its colour still comes from the lowest band.
    val levelText = stringResource(
        if (litres <= 0.0f) 2131624187
        else if (fraction >= 0.5f) 2131624188
        else if (fraction >= 0.25f) 2131624190
        else 2131624191
    )
    // The estimate takes the unfloored tankLitres with a fraction taken from the floored capacity;
    // the two differ only for tanks under 1 litre.
    val rangeKm = FuelRange.estimateRange(tankLitres, mileage, (litres / capacity).toDouble(), reserveFraction)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .outlined(Dimens.borderWidth, colors.border, AppShapes.medium)
            .background(colors.surface, AppShapes.medium)
            .padding(Dimens.cardPadding)
    ) {
        Text(title, color = colors.textPrimary, style = AppType.body)
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(formatLitres(litres), color = colors.textPrimary, style = AppType.display.copy(fontSize = 30.sp))
            Spacer(Modifier.width(6.dp))
            Text(
                stringResource(2131624194),
                modifier = Modifier.padding(bottom = 4.dp),
                color = colors.textSecondary,
                style = AppType.caption
            )
        }
        Spacer(Modifier.height(7.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(levelText, color = levelColor, style = AppType.caption)
            Spacer(Modifier.width(7.dp))
            InfoLine(
                stringResource(2131624193, rangeKm),
                separator = "\u00b7",
                secondary = stringResource(2131624192),
                color = colors.textSecondary
            )
        }
        // The bar reports new litres through onLitres, which writes the local state, and the card
        // recomposes with the new value.
        fuelLevelBar(
            litres,
            capacity,
            levelColor,
            stringResource(2131624186, formatLitres(litres), rangeKm),
            onLitres = { litres = it }
        )
        Spacer(Modifier.height(12.dp))
        // Reports a fraction, not litres: 6 of 15 litres gives 0.4.
        PrimaryButton(setLabel, onClick = { onSet((litres / capacity).toDouble()) })
    }
}

/**
 * Horizontal fuel bar that is both drawn and editable. It keeps no level of its own: it draws
 * litres and sends every change to onLitres, whether from a tap, a drag or accessibility
 * setProgress. With large it is 58dp tall, with 15dp padding and a 12dp track; otherwise 48dp,
 * 12dp and 8dp.
 */
@Composable
fun fuelLevelBar(
    litres: Float,
    capacity: Float,
    color: Color,
    stateDesc: String,
    onLitres: (Float) -> Unit,
    large: Boolean = true
) {
    val colors = LocalAppColors.current
    val haptics = LocalHapticFeedback.current
    val textMeasurer = rememberTextMeasurer(cacheSize = 8)
    val capacityStyle = AppType.label.copy(color = colors.textSecondary)
    val reserveStyle = AppType.label.copy(color = colors.danger)
    val reserveLabel = stringResource(2131624189)
    // Measured width in pixels, shared with the gesture handlers and litresAtPosition; it stays 0
    // until the first layout.
    val widthState = remember { mutableStateOf(0.0f) }
    // The gesture blocks keep running across recompositions, so they read the latest litres
    // through this holder rather than the value captured when they started.
    val currentLitres by rememberUpdatedState(litres)
    val padding = if (large) 15.dp else 12.dp
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (large) 58.dp else 48.dp)
            .semantics {
                contentDescription = stateDesc
                // The accessibility range runs from 0 to capacity; setProgress clamps the
                // requested value into it and returns true to mark the action as handled.
                progressBarRangeInfo = ProgressBarRangeInfo(litres, 0.0f..capacity)
                setProgress { value ->
                    onLitres(value.coerceIn(0.0f, capacity))
                    true
                }
            }
            .onSizeChanged { widthState.value = it.width.toFloat() }
            .pointerInput(capacity, widthState.value) {
                detectTapGestures { position ->
                    notifyValueChanged(
                        currentLitres,
                        haptics,
                        onLitres,
                        litresAtPosition(capacity, widthState, position.x, padding.toPx())
                    )
                }
            }
            .pointerInput(capacity, widthState.value) {
                // Consuming each drag change keeps parent handlers from also acting on the
                // movement.
                detectHorizontalDragGestures { change, _ ->
                    change.consume()
                    notifyValueChanged(
                        currentLitres,
                        haptics,
                        onLitres,
                        litresAtPosition(capacity, widthState, change.position.x, padding.toPx())
                    )
                }
            }
    ) {
        // The track is centred vertically and inset by the padding on both sides. Example: a 300px
        // width with 40px padding gives a 220px track, and 8 of 16 litres fills 110px of it.
        val padPx = padding.toPx()
        val trackHeight = if (large) 12.dp.toPx() else 8.dp.toPx()
        val trackTop = (size.height - trackHeight) / 2.0f
        val trackWidth = size.width - 2 * padPx
        drawRoundRect(colors.border, Offset(padPx, trackTop), Size(trackWidth, trackHeight), CornerRadius(trackHeight / 2.0f))
        val fillWidth = trackWidth * (litres / capacity).coerceIn(0.0f, 1.0f)
        drawRoundRect(color, Offset(padPx, trackTop), Size(fillWidth, trackHeight), CornerRadius(trackHeight / 2.0f))
        // The reserve label sits at the top left; the capacity label is measured first so it can
        // be right-aligned against the right padding.
        drawText(textMeasurer, reserveLabel, Offset(padPx, 0.0f), reserveStyle)
        val capacityLayout = textMeasurer.measure(formatLitres(capacity), capacityStyle)
        drawText(capacityLayout, topLeft = Offset(size.width - padPx - capacityLayout.size.width, 0.0f))
    }
}

/**
 * Divides ratio by fromSize, scales by toSize and adds offset: ratio 50, fromSize 100, toSize 300
 * and offset 10 give 160. A fromSize of 0 gives an infinite or NaN result, because Float division
 * doesn't throw.
 */
fun scaleOffset(offset: Float, fromSize: Float, toSize: Float, ratio: Float): Float {
    return ratio / fromSize * toSize + offset
}

/**
 * Hosts the bike detail content. Photo picking goes through the system content chooser, limited to
 * image MIME types, and the picked Uri, which is null when the user cancels, goes to onPhotoPicked
 * unchanged.
 */
@Composable
fun bikeDetailScreen(
    onBack: () -> Unit,
    onEditBike: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BikeDetailViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.onPhotoPicked(uri)
    }
    // The arguments are positional, so their order must match BikeDetailContent's parameters.
    BikeDetailContent(
        state,
        onBack,
        onEditBike,
        { photoLauncher.launch("image/*") },
        viewModel::removePhoto,
        modifier
    )
}

/**
 * Labelled numeric text field. The number keyboard is only a hint and the text isn't filtered
 * here, so onValueChange can receive any characters.
 */
@Composable
fun numberField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    unit: String,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    Column(modifier = modifier) {
        SectionLabel(label)
        Spacer(Modifier.height(7.dp))
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = AppType.input.copy(color = colors.textPrimary),
            suffix = { Text(unit, color = colors.textSecondary, style = AppType.caption) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = AppShapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = colors.surface,
                unfocusedContainerColor = colors.surface,
                cursorColor = colors.accent,
                focusedBorderColor = colors.accent,
                unfocusedBorderColor = colors.border
            )
        )
    }
}

/**
 * Uses the same photo launcher pattern as bikeDetailScreen and feeds ProfileContent a
 * ProfileActions bundle of callbacks.
 */
@Composable
fun profileScreen(
    onOpenSettings: () -> Unit,
    onOpenPlaces: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenGarage: () -> Unit,
    onOpenRidingProfile: () -> Unit,
    onOpenRiderDetails: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.onPhotoPicked(uri)
    }
    ProfileContent(
        state,
        ProfileActions(
            { photoLauncher.launch("image/*") },
            viewModel::removePhoto,
            onOpenRiderDetails,
            onOpenHistory,
            onOpenGarage,
            onOpenRidingProfile,
            onOpenPlaces,
            onOpenSettings
        ),
        modifier
    )
}

/**
 * Range card: with a rangeKm it shows a caption, the number in display type and a footnote chosen
 * by isEstimate; with null it shows only a prompt.
 */
@Composable
fun showMileageSummary(
    rangeKm: Int?,
    isEstimate: Boolean
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .outlined(Dimens.borderWidth, colors.accent.copy(alpha = 0.35f), AppShapes.small)
            .background(colors.accent.copy(alpha = 0.06f), AppShapes.small)
            .padding(Dimens.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (rangeKm != null) {
            Text(stringResource(2131624385), color = colors.textSecondary, style = AppType.label)
            Spacer(Modifier.height(2.dp))
            Text(stringResource(2131624382, rangeKm), color = colors.accent, style = AppType.display)
            Spacer(Modifier.height(2.dp))
            Text(
                stringResource(if (isEstimate) 2131624384 else 2131624383),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppType.caption
            )
        } else {
            Text(
                stringResource(2131624381),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppType.caption
            )
        }
    }
}

/**
 * Turns a top-left point and a size into edges: offset (10, 20) with size (30, 40) gives Rect(10,
 * 20, 40, 60).
 */
fun rectOf(offset: Offset, size: Size): Rect {
    return Rect(offset.x, offset.y, size.width + offset.x, size.height + offset.y)
}

/**
 * The haptic tick fires only when the value differs, but onChange runs every time. Because
 * positions are rounded to half litres, a drag ticks once per half-litre step.
 */
fun notifyValueChanged(current: Float, haptics: HapticFeedback, onChange: (Float) -> Unit, newValue: Float) {
    if (newValue != current) {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    onChange(newValue)
}

// maps a horizontal touch position to litres, rounded to half a litre
fun litresAtPosition(capacity: Float, width: MutableState<Float>, x: Float, padding: Float): Float {
    // Subtracts the left padding, divides by the track width (floored at 1px, so a zero width
    // can't divide by zero), clamps to 0..1, then rounds the doubled litres. Example: capacity 15,
    // width 300, padding 40 and x 160 give 120/220 = 0.545; times 30 that is 16.4, which rounds to
    // 16, giving 8.0 litres. Touches left of the track give 0.
    return (((x - padding) / (width.value - 2 * padding).coerceAtLeast(1.0f)).coerceIn(0.0f, 1.0f) * capacity * 2.0f)
        .roundToInt() / 2.0f
}

/**
 * Draws a border of the given width in the shape, using a solid-colour brush.
 */
fun Modifier.outlined(width: Dp, color: Color, shape: Shape): Modifier {
    return this.border(width, SolidColor(color), shape)
}

/**
 * Sums the absolute distances between the centres of consecutive nodes, in list order, and returns
 * true when the total vertical distance is less than the horizontal. Example: centres (0,0),
 * (100,10) and (200,5) total (200, 15), so the result is true. Fewer than two nodes return true
 * without measuring.
 */
fun hasClosePair(arr: ArrayList<SemanticsNode>): Boolean {
    if (arr.size < 2) return true
    val deltas = arr.zipWithNext { previous, current ->
        Offset(
            abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
            abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y)
        )
    }
    // zipWithNext on two or more nodes yields at least one delta, so reduce never meets an empty
    // list.
    val total = if (deltas.size == 1) deltas.first() else deltas.reduce { sum, delta -> sum + delta }
    return total.y < total.x
}

/**
 * Builds an emoji font config from the first system-app content provider that answers the emoji
 * font action. Returns null when no such provider exists or its signatures can't be read.
 */
fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
    // From SDK 28 on, the API 28 helper is used to read the signatures; older versions use the base helper.
    val signatureHelper: DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
    val packageManager = context.packageManager
    // Preconditions.checkNotNull throws NullPointerException with this message when there is no
    // package manager.
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var provider: ProviderInfo? = null
    // Providers are checked in the order the query returns them, and the first system one wins;
    // non-system providers are skipped.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // only a provider shipped in a system app is used
        if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            provider = info
            break
        }
    }
    val fontRequest = if (provider != null) {
        try {
            val authority = provider.authority
            val packageName = provider.packageName
            // Each signing signature becomes one byte array, and all of them go into the
            // FontRequest together as a single certificate set.
            val signatures = signatureHelper.getSigningSignatures(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
}

@Composable
fun viewModelFactoryFor(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // Owners without a default factory get null. Otherwise the composition context is unwrapped
    // through baseContext until a ComponentActivity is found. A chain that ends in anything other than a
    // ContextWrapper throws.
    return if (owner is HasDefaultViewModelProviderFactory) {
        // ComponentActivity is itself a ContextWrapper, so the wrapper check passes before the
        // activity check ends the walk.
        var context = LocalContext.current
        val delegateFactory = owner.defaultViewModelProviderFactory
        // walk up the wrapper chain to the hosting activity
        while (true) {
            if (context !is ContextWrapper) {
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                )
            }
            if (context is ComponentActivity) {
                break
            }
            context = context.baseContext
        }
        // The cast holds because the loop exits only by breaking on a ComponentActivity.
        HiltViewModelFactory.createInternal(context as ComponentActivity, delegateFactory)
    } else {
        null
    }
}

/**
 * Empties the directory but keeps the directory itself; a directory that doesn't exist is treated
 * as already empty.
 */
fun deleteContents(fileSystem: FileSystem, directory: Path) {
    val children = try {
        fileSystem.list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var failure: IOException? = null
    // Deletion goes on past failures, and only the first IOException is rethrown after every child
    // has been tried. Whenever fileSystem.metadata(child).isDirectory holds, the child's contents are removed
    // before the child itself.
    for (child in children) {
        try {
            if (fileSystem.metadata(child).isDirectory) {
                // If emptying a subdirectory throws, that subdirectory isn't deleted, but later
                // siblings still are.
                deleteContents(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            if (failure == null) {
                failure = e
            }
        }
    }
    // The first failure is thrown only after the loop ends; later errors are dropped.
    if (failure != null) {
        throw failure
    }
}

/**
 * Rounds to the nearest half litre: 7.3 becomes 7.5 and prints "7.5", while 8.24 becomes 8.0 and
 * prints "8".
 */
fun formatLitres(value: Float): String {
    val rounded = (value * 2.0f).roundToInt() / 2.0f
    return if (rounded % 1.0f == 0.0f) rounded.toInt().toString() else rounded.toString()
}

fun completeWithStatus(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
    // The result is delivered when status.isSuccess holds, and otherwise the status is wrapped as the
    // exception. A TaskCompletionSource can only be completed once, so a second call on the same
    // source throws.
    if (status.isSuccess) {
        source.setResult(result)
        return
    }
    // ApiException keeps the status, so callers can read its code from the task's exception.
    source.setException(com.google.android.gms.common.api.ApiException(status))
}

/**
 * Shrinks each axis by the inset but never below 0: radius (8, 8) with inset 3 gives (5, 5), and
 * inset 10 gives (0, 0).
 */
fun shrinkCornerRadius(inset: Float, radius: CornerRadius): CornerRadius {
    return CornerRadius(max(0.0f, radius.x - inset), max(0.0f, radius.y - inset))
}
