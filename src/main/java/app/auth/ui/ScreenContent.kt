/*
 * Holds the Compose screens for creating and sharing a ride, plus small helpers used around them.
 * CreateRideScreen reads its state from NavigationViewModel flows and passes view-model methods
 * down to CreateRideContent as callbacks. It also hands picked stops and origins back to the view
 * model, and it supplies CenteredMap as the map slot. InviteSection picks between an invite button
 * and InviteContent, while ShowMessageEffect opens the system share sheet once per share request.
 * The rest are standalone helpers for labels, durations, streams, coroutine bridges for Task and
 * Lifecycle, camera lookup and corner checks.
 */
package app.auth.ui

import app.invite.InviteUiState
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
import app.ride.PastRide
import app.ride.RideDates
import app.ride.Rider
import app.ride.ThisWeek
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import app.ride2.CreateRideActions
import app.ride2.CreateRideContent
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

const val defaultCodeA = 0
const val defaultCodeB = 0
const val defaultCodeC = 0
const val defaultCodeD = 0
const val defaultCodeE = 0
const val defaultCodeF = 0
const val defaultCodeG = 0

/**
 * Starts the buffer at the larger of the default buffer size and the stream's available()
 * estimate, and lets it grow as copyStream writes into it, so the whole remaining stream ends up
 * in the returned array.
 */
fun InputStream.readAll(): ByteArray {
    val output = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
    copyStream(output, DEFAULT_BUFFER_SIZE)
    return output.toByteArray()
}

/**
 * Turns a DayLabel into a short display string: for example, a ThisWeek date on a Monday gives
 * "Monday", and a Later date of 5 March gives "5 Mar".
 */
fun dateLabel(whenIs: DayLabel): String =
    when (whenIs) {
        // The singleton windows are matched by equality against their INSTANCE objects, while
        // ThisWeek and Later are matched by type so their date can be read.
        TodayWindow.INSTANCE -> "Today"
        TomorrowWindow.INSTANCE -> "Tomorrow"
        is ThisWeek ->
            whenIs.date.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }
        is Later ->
            "${whenIs.date.dayOfMonth} " +
                whenIs.date.month.name.take(3).lowercase().replaceFirstChar { it.uppercase() }
        WheneverWindow.INSTANCE -> "No date yet"
        // DayLabel is not sealed (the singletons are Java classes), so the compiler wants a branch
        // for any other kind.
        else -> throw NoWhenBranchMatchedException()
    }

@Composable
fun CreateRideScreen(
    onExit: () -> Unit,
    onSignIn: () -> Unit,
    onOpenRide: (String) -> Unit,
    onPickStop: () -> Unit,
    pickedStop: Waypoint?,
    onStopConsumed: () -> Unit,
    onPickOrigin: () -> Unit,
    pickedOrigin: Triple<String, Double, Double>?,
    onOriginConsumed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NavigationViewModel = hiltViewModel()
) {
    // Each view-model flow is collected as Compose state, so any emission recomposes the screen
    // with the new value.
    val draft by viewModel.draft.collectAsState()
    val route by viewModel.route.collectAsState()
    val publishState by viewModel.publishState.collectAsState()
    val error by viewModel.error.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val fixAvailability by viewModel.fixAvailability.collectAsState()
    val context = LocalContext.current
    val permission = rememberLocationPermission(viewModel::resolveOrigin)
    // Keyed on Unit, so the location request runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.requestLocation(permission) }
    // The effect restarts whenever a new picked stop arrives and ignores null; after the stop is
    // added, onStopConsumed lets the caller clear it.
    LaunchedEffect(pickedStop) {
        if (pickedStop != null) {
            viewModel.addStop(pickedStop)
            onStopConsumed()
        }
    }
    // Works like the stop effect: a non-null picked origin is applied once and then reported back
    // through onOriginConsumed.
    LaunchedEffect(pickedOrigin) {
        if (pickedOrigin != null) {
            viewModel.applyOrigin(pickedOrigin)
            onOriginConsumed()
        }
    }
    // Back presses go through the view model, which receives onExit and decides when to call it.
    BackHandler(enabled = true) { viewModel.onBack(onExit) }
    CreateRideContent(
        draft,
        route,
        publishState,
        CreateRideActions(
            onExit,
            { viewModel.previousStep() },
            onSignIn,
            viewModel::next,
            viewModel::goTo,
            viewModel::setTitle,
            viewModel::setDescription,
            viewModel::setDate,
            viewModel::setTime,
            onPickOrigin,
            { _ -> onPickStop() },
            viewModel::removeStop,
            viewModel::moveStop,
            viewModel::setMaxRiders,
            viewModel::setVisibility,
            viewModel::publish,
            { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
            viewModel::resolveOrigin,
            {
                // When the view model reports a location availability issue, the permission helper
                // is asked to resolve it; with no issue, the origin is resolved directly.
                val issue = fixAvailability
                if (issue != null) permission.resolve(issue) else viewModel.resolveOrigin()
            },
            viewModel::onDismissLocationPrompt,
            {
                // After publishing, the screen opens the new ride when the publish state carries
                // an id and otherwise just exits.
                val rideId = publishState.rideId
                if (rideId != null) onOpenRide(rideId) else onExit()
            }
        ),
        modifier,
        error,
        busy,
        fixAvailability
    ) {
        // The trailing lambda is the map slot of CreateRideContent, filled with the route preview.
        CenteredMap(route)
    }
}

@Composable
fun InviteSection(
    ui: InviteUiState,
    onInvite: () -> Unit,
    onUpdate: () -> Unit,
    onShareAgain: () -> Unit
) {
    // Shows nothing when the ride is not loaded. Without an invite link it shows a button whose
    // label depends on whether riders were already invited, and once a link exists it shows the
    // full invite card.
    if (ui.ride == null) return
    val colors = LocalAppColors.current
    if (ui.inviteLink == null) {
        OutlineButton(
            stringResource(if (ui.invited) 2131624256 else 2131624250),
            onInvite,
            color = colors.accent
        )
        if (ui.showHint) {
            EmptyHint()
        }
    } else {
        InviteContent(ui, onUpdate, onShareAgain)
    }
}

@Composable
fun ShowMessageEffect(ui: InviteUiState, onConsumed: () -> Unit) {
    val context = LocalContext.current
    val chooserTitle = stringResource(2131624253)
    val link = ui.inviteLink
    // The share text is built only when a link exists, so without a link the effect below does
    // nothing even if a share was requested.
    val message = if (link != null) context.getString(2131624254, ui.rideTitle, link) else null
    // Keyed on shareRequest, so the chooser opens only when that flag becomes true. onConsumed is
    // called right after startActivity so the request can be reset.
    LaunchedEffect(ui.shareRequest) {
        if (ui.shareRequest == true && message != null) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message)
            context.startActivity(Intent.createChooser(send, chooserTitle))
            onConsumed()
        }
    }
}

@Composable
fun DayOption(rider: Rider, selected: Boolean) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(30.dp)
                .background(if (selected) colors.accent.copy(alpha = 0.16f) else colors.border, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                rider.name.take(1).uppercase(),
                color = if (selected) colors.accent else colors.textSecondary,
                style = AppTypography.caption
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            if (selected) stringResource(2131624249, rider.name) else rider.name,
            Modifier.weight(1f),
            color = colors.textPrimary,
            style = AppTypography.body
        )
        Text(stringResource(2131624248), color = colors.textFaint, style = AppTypography.caption)
    }
}

@Composable
fun CenteredMap(route: RoutePreviewUiState) {
    // Nothing is drawn for an empty route, so the middle-point lookup below never indexes an empty
    // list.
    val points = route.points
    if (points.isEmpty()) return
    // Centre the map on the middle point of the route
    val center = remember(points) { points[points.size / 2] }
    RideMap(
        Modifier.fillMaxSize(),
        center.first,
        center.second,
        onMapReady = { map -> map.fitRoute(points) },
        route = points
    )
}

@Composable
fun EmptyHint() {
    val colors = LocalAppColors.current
    Text(stringResource(2131624247), color = colors.warning, style = AppTypography.caption)
}

@Composable
fun InviteContent(ui: InviteUiState, onUpdate: () -> Unit, onShareAgain: () -> Unit) {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth()
            .border(AppDimens.borderWidth, colors.accent.copy(alpha = 0.32f), AppShapes.card)
            .background(colors.accent.copy(alpha = 0.06f), AppShapes.card)
            .padding(AppDimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        LabelText(stringResource(2131624255), color = colors.accent)
        // Shows an empty string if the link is null, although InviteSection only renders this card
        // when a link is present.
        Text(ui.inviteLink ?: "", color = colors.textSecondary, style = AppTypography.caption)
        LabelText(stringResource(2131624251, ui.riders.size), color = colors.textMuted)
        for (rider in ui.riders) {
            DayOption(rider, rider.id == ui.currentRiderId)
        }
        if (ui.showHint) {
            EmptyHint()
        }
        OutlineButton(stringResource(2131624257), onUpdate)
        OutlineButton(stringResource(2131624252), onShareAgain, color = colors.accent)
    }
}

/**
 * Suspends until the Task finishes. Success resumes with the result, failure rethrows the task's
 * exception, and a cancelled task cancels the waiting coroutine.
 */
suspend fun <T> Task<T>.awaitTask(): T =
    suspendCancellableCoroutine { cont ->
        addOnSuccessListener { result -> cont.resume(result) }
        addOnFailureListener { error -> cont.resumeWithException(error) }
        addOnCanceledListener { cont.cancel() }
    }

/**
 * Returns at once when the lifecycle is already at least STARTED. Otherwise it suspends until an
 * observer sees onStart.
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            observer = startObserver
            addObserver(startObserver)
        }
    } finally {
        // The finally block removes the observer after the resume and also when the coroutine is
        // cancelled, so a waiting call leaves no observer registered.
        observer?.let { removeObserver(it) }
    }
}

/**
 * Copies until read returns a negative count at end of stream, writing only the bytes actually
 * read each pass, and returns the total byte count.
 */
fun InputStream.copyStream(output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var read = read(buffer)
    var total = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        total += read
        read = read(buffer)
    }
    return total
}

fun formatDuration(minutes: Int): String {
    // Below an hour, the value is rounded to the nearest 15 minutes: 52 gives 3.47, which rounds
    // to 3 and prints "about 45 min", while anything under 8 prints "about 0 min".
    if (minutes < 60) {
        val rounded = (minutes / 15.0).roundToInt() * 15
        return "about $rounded min"
    }
    // From an hour up, the value is counted in half hours: 95 gives 3 halves, so 1 hour with
    // remainder 1, which prints "about 1½ hours". 105 gives 3.5, which roundToInt rounds up to 4
    // and prints "about 2 hours".
    val half = (minutes / 30.0).roundToInt().coerceAtLeast(1)
    val hours = half / 2
    val remainder = half % 2
    return when {
        remainder == 0 && hours == 1 -> "about 1 hour"
        remainder == 0 -> "about $hours hours"
        else -> "about $hours½ hours"
    }
}

// A negative id picks the first back-facing camera, falling back to camera 0
fun findBackCamera(defaultCount: Int): Int {
    val numCameras = Camera.getNumberOfCameras()
    // With no cameras at all, -1 is returned whatever id was requested.
    if (numCameras == 0) {
        Log.w("c0.k", "No cameras!")
        return -1
    }
    var index = defaultCount
    // The loop leaves i equal to numCameras when no camera faces back, and the final check below
    // then maps that case to camera 0.
    if (!(index >= 0)) {
        var i = 0
        while (i < numCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break
            }
            i++
        }
        index = i
    }
    // A non-negative id that is in range is returned as is, and an out-of-range one gives -1. For
    // example, asking for id 3 with 2 cameras returns -1.
    return if (index < numCameras) {
        index
    } else if (defaultCount >= 0) {
        -1
    } else {
        0
    }
}

/**
 * True only when every corner is circular and has the same radius as the top-left x. Radii of 8 by
 * 8 on every corner pass, while a single corner of 8 by 4 fails.
 */
fun RoundRect.allCornersEqual(): Boolean {
    val radius = topLeftCornerRadius
    return radius.x == radius.y &&
        radius.x == topRightCornerRadius.x && radius.x == topRightCornerRadius.y &&
        radius.x == bottomRightCornerRadius.x && radius.x == bottomRightCornerRadius.y &&
        radius.x == bottomLeftCornerRadius.x && radius.x == bottomLeftCornerRadius.y
}

/**
 * Wraps the standard iterator builder: the block runs lazily and pauses at each yield until the
 * iterator is asked for the next element.
 */
fun <T> newProducer(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
    kotlin.sequences.iterator(block)

/**
 * A completion time, when present, takes priority over the scheduled date. If neither a completion
 * time nor a date is set, the label is "Missed".
 */
fun pastRideLabel(ride: PastRide): String {
    val millis = ride.completedAt
    val date = if (millis != null) RideDates.toLocalDate(millis) else ride.date
    return date?.let { "Was ${RideDates.format(it)}" } ?: "Missed"
}

/**
 * Subclasses must implement both members; nothing in this file calls them.
 */
abstract class ScreenContent {

    abstract fun breadcrumbBar(content: D5.e_2)

    /**
     * Receives the Throwable of a failure so the subclass can react to it.
     */
    abstract fun onError(failed: Throwable)
}
