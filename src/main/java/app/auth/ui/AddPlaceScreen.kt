/*
 * Draws the add-place flow from PlacesViewModel's state. LocationFlowScreen picks one of three
 * step views by state.step and layers DuplicateWarning over it whenever state.duplicate is set.
 * Taps and edits go back as view-model calls. Saving goes through PoiDeferredAction objects built
 * with the view model, onSaved, and 0 for the form or 1 for the warning. The other composables are
 * shared pieces these steps draw: a field, a header, a label, a waiting view and a spacer that
 * draws.
 */
package app.auth.ui

// Route add_place (LocationFlowScreen) and the parts it draws, moved unchanged out of
// ScreenContent.kt so that they build apart from the create-ride and invite parts there.

import app.location.FixAvailability
import app.map.MapScreen
import app.map2.Poi as DuplicatePoi
import app.map2.AddPlaceUiState as PlaceFormState
import app.map2.AddPlaceStep as PlaceStep
import app.map2.PlacesViewModel
import app.map2.PoiDeferredAction
import app.ride2.PlaceUpdater
import app.map2.ServiceType as PoiCategory
import app.ride.DayLabel
import app.ride.Later
import app.ride.Rider
import app.ride.ThisWeek
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import app.ride2.CreateRideActions
import app.ride2.NavigationViewModel
import app.ride3.RoutePreviewUiState
import app.ride2.Waypoint
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ui.components.LabelText
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import app.ui.components.RoundIconButton
import app.ui.icons.AppIcon
import app.ui.icons.AppIcons
import app.ui.components.AppIconButton
import android.content.Intent
import android.hardware.Camera
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One full-width, single-line outlined field. It always shows value, so an edit appears only once
 * the caller feeds the new text back.
 */
@Composable
fun LabeledRow(value: String, placeholder: String, onValueChange: (String) -> Unit) {
    val colors = LocalAppColors.current
    // Both container colours are the surface colour, so focus changes only the border and cursor,
    // which turn to the accent colour.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = AppTypography.body.copy(color = colors.textPrimary),
        placeholder = { Text(placeholder, color = colors.textMuted) },
        singleLine = true,
        shape = AppShapes.field,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colors.surface,
            unfocusedContainerColor = colors.surface,
            cursorColor = colors.accent,
            focusedBorderColor = colors.accent,
            unfocusedBorderColor = colors.border
        )
    )
}

/**
 * Owns the view model. The child views get its state and callbacks, except PoiDeferredAction,
 * which is given the view model directly.
 */
@Composable
fun LocationFlowScreen(
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: PlacesViewModel = hiltViewModel()
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    // fix is read from the errorMessage flow. It is passed on both as the LOCATING step's issue
    // and to permission.resolve.
    val fix by viewModel.errorMessage.collectAsState()
    // The lambda given here calls viewModel.locate(context), the same call the retry path below
    // makes when there is no issue.
    val permission = rememberLocationPermission { viewModel.locate(context) }
    // Both effects are keyed on Unit, so they start once per entry into composition and not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.requestLocation(permission) }
    LaunchedEffect(Unit) { viewModel.start(context) }
    Box(Modifier.fillMaxSize().background(colors.background, RectangleShape)) {
        // Only state.step chooses the view, so a recomposition with a new step swaps the whole
        // content.
        when (state.step) {
            PlaceStep.LOCATING -> MapOrPlaceholder(
                onBack,
                fix,
                {
                    // Copied to a local because a delegated state property cannot be smart-cast
                    // after the null check. A known issue goes to the permission flow, and
                    // otherwise the fix is simply retried.
                    val issue = fix
                    if (issue != null) permission.resolve(issue) else viewModel.locate(context)
                }
            )
            // viewModel::onNext is passed as a reference, so the Next button calls the view model
            // directly.
            PlaceStep.CONFIRM -> LocationConfirmation(state, onBack, viewModel::onNext)
            // The PoiDeferredAction built with 0 is passed where a () -> Unit is expected, so the
            // form's save button invokes it. The warning's second button gets one built with 1.
            PlaceStep.DETAILS -> DetailsForm(
                state,
                onBack,
                viewModel::onCategory,
                viewModel::onName,
                viewModel::onArea,
                PoiDeferredAction(viewModel, onSaved, 0)
            )
        }
        // Drawn after the step content in the same Box, so the warning sits on top of whichever
        // step is showing.
        val duplicate = state.duplicate
        if (duplicate != null) {
            // The warning's first button calls onDismissDuplicate. Its second calls a
            // PoiDeferredAction built with 1.
            DuplicateWarning(duplicate, viewModel::onDismissDuplicate, PoiDeferredAction(viewModel, onSaved, 1))
        }
    }
}

/**
 * Draws onDraw behind an empty Spacer. Where it sits and how big it is come only from modifier.
 */
@Composable
fun CenteredBox(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    // A Spacer has no content of its own, so the modifier must give it a size or nothing is drawn.
    Spacer(modifier.drawBehind(onDraw))
}

/**
 * Shows the picked spot on a map at a fixed zoom of 16.0, with a title bar at the top and a bottom
 * panel holding the coordinates and the Next button.
 */
@Composable
fun LocationConfirmation(
    state: PlaceFormState,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    val colors = LocalAppColors.current
    // Children of this Box are drawn in order, so the pin, the title row and the bottom panel all
    // sit above the map.
    Box(Modifier.fillMaxSize()) {
        // The map is centred on the picked coordinates, so the pin drawn at the box centre marks
        // that same spot.
        MapScreen(Modifier.fillMaxSize(), state.lat, state.lon, 16.0) {}
        // Pin marking the picked spot
        Box(
            Modifier.align(Alignment.Center)
                .size(20.dp)
                .background(colors.accent, AppShapes.pill)
        )
        Row(
            Modifier.align(Alignment.TopStart).padding(AppSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button here is a round icon button drawn over the map, while the other
            // steps use BackHeader.
            RoundIconButton(AppIcons.Back, stringResource(2131624042), onBack)
            // A background at 0.72 alpha plus a border keeps the title readable while the map
            // shows through behind it.
            Text(
                stringResource(2131624004),
                Modifier.background(colors.background.copy(alpha = 0.72f), AppShapes.field)
                    .border(AppDimens.borderWidth, colors.border, AppShapes.field)
                    .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
                color = colors.textPrimary,
                style = AppTypography.title
            )
        }
        Column(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(colors.surface, AppShapes.sheet)
                .padding(20.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column only the width left after the button, so the
                // button keeps its 120 dp.
                Column(Modifier.weight(1f)) {
                    Text(stringResource(2131624012), color = colors.textPrimary, style = AppTypography.body)
                    // Locale.US keeps a dot as the decimal separator on every device, so 52.520008
                    // shows as "52.5200".
                    Text(
                        String.format(Locale.US, "%.4f, %.4f", state.lat, state.lon),
                        color = colors.textSecondary,
                        style = AppTypography.detail
                    )
                }
                PrimaryButton(stringResource(2131624007), onNext, Modifier.width(120.dp))
            }
        }
    }
}

/**
 * Shows the details step: category chips, a name field, an area field with a loading mark, and a
 * save button. Every edit goes straight out through the callbacks.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailsForm(
    state: PlaceFormState,
    onBack: () -> Unit,
    onCategory: (PoiCategory) -> Unit,
    onName: (String) -> Unit,
    onArea: (String) -> Unit,
    onSave: () -> Unit
) {
    val colors = LocalAppColors.current
    // The whole form scrolls, so the save button can be reached when the content is taller than
    // the screen.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        BackHeader(stringResource(2131624010), onBack)
        Column(Modifier.padding(AppDimens.screenPadding)) {
            ErrorText(stringResource(2131624011))
            // Chips wrap onto new rows with 8 dp gaps both ways. A chip shows as selected only
            // when its category equals state.category, so with no category yet none is selected.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One chip per category, in declaration order, labelled with the enum name.
                PoiCategory.entries.forEach { category ->
                    FilterChip(
                        selected = category == state.category,
                        onClick = { onCategory(category) },
                        label = { Text(category.name) }
                    )
                }
            }
            Spacer(Modifier.height(18.dp))
            ErrorText(stringResource(2131624006))
            // The field shows state.name, so it shows only what the view model has stored.
            LabeledRow(state.name, stringResource(2131624005), onName)
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                ErrorText(stringResource(2131623998))
                // While the area is loading, a 12 dp spinner sits beside the area heading. The
                // area field itself stays editable.
                if (state.areaLoading) {
                    Spacer(Modifier.width(8.dp))
                    CircularProgressIndicator(Modifier.size(12.dp), color = colors.accent, strokeWidth = 2.dp)
                }
            }
            LabeledRow(state.area, stringResource(2131623997), onArea)
            Spacer(Modifier.height(24.dp))
            // Enabled only when a category is chosen and no save is under way. An empty name or
            // area does not disable it.
            PrimaryButton(
                stringResource(2131624009),
                onSave,
                enabled = state.category != null && !state.saving
            )
        }
    }
}

/**
 * Draws a dimmed overlay with a card naming the matching place and two equal-width choices: the
 * accent one runs onView, and the outlined one runs onJustCreate.
 */
@Composable
fun DuplicateWarning(duplicate: DuplicatePoi, onView: () -> Unit, onJustCreate: () -> Unit) {
    val colors = LocalAppColors.current
    // fillMaxSize with a 0.55 alpha background dims whatever step lies beneath.
    Box(Modifier.fillMaxSize().background(colors.background.copy(alpha = 0.55f), RectangleShape)) {
        Column(
            Modifier.align(Alignment.Center)
                .padding(AppDimens.screenPadding)
                .background(colors.surface, AppShapes.card)
                .padding(22.dp)
        ) {
            Text(stringResource(2131624003), color = colors.textPrimary, style = AppTypography.title)
            Spacer(Modifier.height(8.dp))
            // The duplicate's name is formatted into the message, which is cut to three lines with
            // an ellipsis when it runs longer.
            Text(
                stringResource(2131624001, duplicate.name),
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTypography.caption
            )
            Spacer(Modifier.height(18.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // clickable comes before padding in the chain, so the 13 dp vertical padding is
                // part of the tap area. The second button is built the same way.
                Box(
                    Modifier.weight(1f)
                        .background(colors.accent, AppShapes.field)
                        .clickable(onClick = onView)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(2131624002), color = colors.onAccent, style = AppTypography.body)
                }
                Box(
                    Modifier.weight(1f)
                        .border(AppDimens.borderWidth, colors.border, AppShapes.field)
                        .clickable(onClick = onJustCreate)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(2131624000), color = colors.textSecondary, style = AppTypography.body)
                }
            }
        }
    }
}

/**
 * The LOCATING view. When issue is null it shows a spinner and waiting text. Otherwise it shows
 * AvailabilityPrompt, which is given onGetLocation and onBack.
 */
@Composable
fun MapOrPlaceholder(onBack: () -> Unit, issue: FixAvailability?, onGetLocation: () -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize()) {
        BackHeader(stringResource(2131624010), onBack)
        Column(
            Modifier.fillMaxSize().padding(AppDimens.screenPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (issue != null) {
                AvailabilityPrompt(issue, onGetLocation, onBack)
            } else {
                CircularProgressIndicator(Modifier.size(22.dp), color = colors.accent, strokeWidth = 2.dp)
                Spacer(Modifier.height(14.dp))
                Text(stringResource(2131624008), color = colors.textSecondary, style = AppTypography.caption)
            }
        }
    }
}

/**
 * Draws text through LabelText in the muted colour with 8 dp below it. DetailsForm uses it for its
 * field headings.
 */
@Composable
fun ErrorText(text: String) {
    val colors = LocalAppColors.current
    LabelText(text, Modifier.padding(bottom = 8.dp), colors.textMuted)
}

/**
 * title is handed to AppIconButton with the back icon and onBack. This header draws no separate
 * title text.
 */
@Composable
fun BackHeader(title: String, onBack: () -> Unit) {
    AppIconButton(AppIcon.Back, onBack, Modifier.padding(horizontal = 8.dp, vertical = 4.dp), title)
}
