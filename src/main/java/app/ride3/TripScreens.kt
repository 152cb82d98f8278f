package app.ride3

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DownloadForOffline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.maplibre.android.maps.MapLibreMap
import app.details.RideDetailsViewModel
import app.ui.FuelState
import app.map.GraphDownloadState
import app.map.MapScreen
import app.map.MapUtils
import app.map.TrafficSpanLine
import app.map.graphDownloadState
import app.model.LoadState
import app.model.ModelPolicy
import app.ui.components.NavIcon
import app.ui.components.RoundIconButton
import com.ixraren.app.R
import app.map2.PoiFlags
import app.map2.ServiceType
import app.ride.CoveredWindow
import app.ride.DaylightArrival
import app.ride.LongGap
import app.ride.NoRouteInfo
import app.ride.RefuelAt
import app.ride.RouteItem
import app.ride.SunTimes
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SectionHeader
import app.ui.components.SelectableRow
import app.ui.icons.GlobalIcons
import app.ui.theme.AppShapes
import app.ui.theme.AppTokens
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * Fixed to Locale.US so the AM/PM marker is always English, whatever the device locale.
 */
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

/**
 * Shows a sunset warning when the projected arrival at the destination falls after dark.
 * Nothing is shown during the day, without a destination or when no sunset can be computed.
 */
@Composable
fun showSunTimes(
    state: RoutePreviewUiState,
    date: LocalDate,
) {
    // Traffic-aware minutes win over plain driving time when both are known.
    val minutes = state.trafficMinutes ?: state.timeMinutes
    val destLat = state.destLat
    val destLon = state.destLon
    // Nothing is shown without a duration or route distance, or when the destination sits at
    // exactly 0.0, 0.0, which is treated as no destination.
    val content = if (minutes == null || state.routeKm == null || destLat == 0.0 && destLon == 0.0) {
        null
    } else {
        val millis = toEpochMillisAtNine(date)
        val minutesInt = minutes.toInt()
        val zone = ZoneId.systemDefault()
        // A negative duration gives no arrival instant, so no warning is shown.
        val instant = if (minutesInt < 0) {
            null
        } else {
            // Arrival is departure plus the route duration, e.g. 150 minutes adds 9000 seconds.
            Instant.ofEpochMilli(millis).plusSeconds(minutesInt.toLong() * 60).atZone(zone)
        }
        // Darkness is judged at the destination's coordinates, in the device's time zone.
        if (instant != null && DaylightArrival.isDark(instant, destLat, destLon, zone)) {
            val arrivalClock = instant.toLocalTime()
            var sunset = SunTimes.eventTime(destLat, destLon, instant.toLocalDate(), zone, false)
            val sinceSunset = if (sunset != null) {
                val afterSunset = arrivalClock.isAfter(sunset)
                // Before today's sunset → anchor on yesterday's (the arrival is in the pre-dawn tail).
                if (!afterSunset) {
                    sunset = SunTimes.eventTime(destLat, destLon, instant.toLocalDate().minusDays(1), zone, false)
                }
                val s = sunset
                if (s == null) {
                    null
                } else {
                    // When anchored on yesterday's sunset a day is added so the gap stays
                    // positive, e.g. arrival 05:00 (18000 s) after a 19:30 sunset (70200 s) gives
                    // (18000 - 70200 + 86400) / 60 = 570 minutes.
                    val offset = if (!afterSunset) 24 * 3600 else 0
                    // Integer division drops leftover seconds, so the gap is in whole minutes,
                    // rounded down.
                    val after = (arrivalClock.toSecondOfDay() - s.toSecondOfDay() + offset) / 60
                    Pair(s, after)
                }
            } else {
                null
            }
            // No sunset on either day means no warning.
            if (sinceSunset == null) {
                null
            } else {
                val departure = Instant.ofEpochMilli(millis).atZone(zone)
                // The departure is also checked against the destination's sunset, not the
                // origin's.
                val departingDark = DaylightArrival.isDark(departure, destLat, destLon, zone)
                DaylightArrival.DarkArrival(sinceSunset.first, sinceSunset.second, departingDark)
            }
        } else {
            null
        }
    }
    content?.let { arr ->
        val sunsetText = arr.sunset.format(timeFormatter)
        Spacer(Modifier.height(10.dp))
        // A dark departure replaces the lateness message; only one of the two is shown.
        if (arr.departingInDark) {
            titleBodySection(
                stringResource(R.string.departs_in_dark),
                stringResource(R.string.dark_departure, sunsetText),
                null,
            )
        } else {
            val title = stringResource(R.string.sunset)
            val after = arr.minutesAfter
            // Under 90 minutes the gap is shown in minutes; from 90 on it is rounded to the
            // nearest hour, e.g. 149 → (179) / 60 = 2 and 150 → 180 / 60 = 3.
            val after2 = if (after < 90) DaylightArrival.Lateness(value = after, isHours = false) else {
                val hours = (after + 30) / 60
                DaylightArrival.Lateness(value = hours, isHours = true)
            }
            // An hour value of 1 or less gets the "about an hour" wording instead of a count.
            val howLate = if (!after2.isHours) stringResource(R.string.late_minutes, after2.value)
            else when (after2.value) { in Int.MIN_VALUE..1 -> stringResource(R.string.late_about_an_hour); else -> stringResource(R.string.late_hours, after2.value) }
            titleBodySection(title, stringResource(R.string.arrives_after_sunset, sunsetText, howLate), null)
        }
    }
}

@Composable
fun showServiceOption(
    @StringRes label: Int,
    category: ServiceType,
    state: RoutePreviewUiState,
    viewModel: RideViewModel,
) {
    // The row shows as selected only while it matches the chosen category; tapping it picks this
    // category.
    SelectableRow(stringResource(label), state.aheadCategory == category, { viewModel.onAheadCategory(category) }, null, null, null)
}

/**
 * Services along the route: the category chips, then either the scan status or the
 * results for the chosen category.
 */
@Composable
fun showServices(
    state: RoutePreviewUiState,
    viewModel: RideViewModel,
) {
    // Without a computed route there is nothing to scan along, so the whole section is omitted.
    if (state.routeKm == null)
        return

    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionHeader(stringResource(R.string.pick_stop_source))
        Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
            showServiceOption(R.string.cat_fuel, ServiceType.FUEL, state, viewModel)
            showServiceOption(R.string.cat_food, ServiceType.FOOD, state, viewModel)
            showServiceOption(R.string.cat_mechanic, ServiceType.MECHANIC, state, viewModel)
        }

        if (state.aheadLoading) {
            Text(
                text = stringResource(R.string.ahead_scanning),
                color = colors.textSecondary,
                style = AppTypography.body,
            )
        } else {
            // The empty message needs a chosen category; with no category and no results the loop
            // below simply draws nothing.
            val noResults = state.aheadCategory != null && state.aheadResults.isEmpty()
            if (noResults) {
                Text(
                    text = stringResource(R.string.no_ahead_stops),
                    color = colors.textSecondary,
                    style = AppTypography.body,
                )
            } else {
                for (i in state.aheadResults) {
                    // Confirmed places get a check mark after their name.
                    val confirmedMark = if (i.confirmed) " ✓" else ""
                    val flags = mutableListOf<String>()
                    // At most the first two flags are shown; ids that PoiFlags doesn't know are
                    // dropped without a placeholder.
                    for (flags1 in i.flags.take(2)) {
                        val labelRes = PoiFlags.flagById(flags1)
                        val flagLabel = if (labelRes != null) stringResource(labelRes.labelRes) else null
                        if (flagLabel != null) {
                            flags.add(flagLabel)
                        }
                    }
                    val chipText = flags.joinToString(" · ")
                    val kmLabel = stringResource(R.string.ahead_km, i.aheadKm, i.detourKm)
                    // Subtitle is distance ahead and detour, then the detail if not blank, then
                    // the flag chips if any, all joined by " · ".
                    val sub = listOfNotNull(kmLabel, i.detail?.takeIf { it.isNotBlank() }, chipText.takeIf { it.isNotEmpty() }).joinToString(" · ")
                    val icon = i.category.let { iconForCategory(it) }
                    ListItemAction(
                        title = "${i.name}$confirmedMark",
                        subtitle = sub,
                        icon = icon,
                        iconTint = colors.muted,
                        actionLabel = stringResource(R.string.on_the_way),
                        actionColor = colors.accent,
                        onClick = { viewModel.onAddAheadStop(i) },
                    )
                }
            }
        }
    }
}

@Composable
fun showFuelStatus(state: RoutePreviewUiState) {
    val plan = state.fuelPlan
    // A route-based fuel plan takes precedence over the simple range verdict.
    if (plan != null) {
        showRouteStatus(plan)
    } else {
        // Range goes in as value and route distance as count.
        showHealthStatus(state.fuelVerdict, state.rangeKm, state.routeKm)
    }
}

@Composable
fun showRouteStatus(item: RouteItem) {
    val colors = LocalAppColors.current
    when (item) {
        is CoveredWindow -> ListItemAction(
            title = stringResource(R.string.covered_window),
            icon = GlobalIcons.statusIcon(),
            iconTint = colors.success,
        )
        is RefuelAt -> {
            val name = item.name
            val t = if (name == null) stringResource(R.string.around_km, item.alongKm.toInt()) else stringResource(R.string.around_named, name)
            titleBodySection(t, stringResource(R.string.refuel_hint), null)
        }
        NoRouteInfo -> showTitleWithSubtitle(stringResource(R.string.no_route_title), stringResource(R.string.no_route_body))
        is LongGap -> {
            val name = item.afterName?.let { stringResource(R.string.gap_around, it) } ?: stringResource(R.string.long_gap)
            showTitleWithSubtitle(name, stringResource(R.string.gap_km, item.gapKm.toInt()))
        }
    }
}

@Composable
fun showHealthStatus(
    state: FuelState?,
    value: Int,
    count: Int?,
) {
    val colors = LocalAppColors.current
    // Nothing is drawn until both a verdict and a route distance exist.
    if (state == null || count == null) {
        return
    }

    when (state) {
        // The healthy case shows only the range; the tight and short cases show route distance and
        // range.
        FuelState.HEALTHY -> ListItemAction(
            title = stringResource(R.string.plan_fuel_ok),
            icon = GlobalIcons.statusIcon(),
            iconTint = colors.success,
            actionLabel = stringResource(R.string.plan_fuel_ok_body, value),
            actionColor = colors.success,
        )
        FuelState.WARNING -> titleBodySection(stringResource(R.string.plan_fuel_tight), stringResource(R.string.plan_fuel_tight_body, count, value), null)
        FuelState.CRITICAL -> showTitleWithSubtitle(stringResource(R.string.plan_fuel_short), stringResource(R.string.plan_fuel_short_body, count, value))
    }
}

@Composable
fun showLocationSection(onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // Idle is shown until the download flow emits its first state.
    val downloadState by graphDownloadState(context).collectAsState(GraphDownloadState.Idle)
    // While downloading or installing, the hint text changes and the action buttons are hidden.
    val active = downloadState is GraphDownloadState.Downloading || downloadState is GraphDownloadState.Installing
    // Keyed on the state, so onClick runs each time the state changes to Ready, not on every
    // recomposition.
    LaunchedEffect(downloadState) {
        if (downloadState is GraphDownloadState.Ready) {
            onClick()
        }
    }
    Text(
        text = stringResource(if (active) R.string.location_allowed else R.string.share_location_title),
        color = colors.textPrimary,
        style = AppTypography.title,
    )
    Text(
        text = stringResource(if (active) R.string.share_location_lock_hint else R.string.share_location_body),
        color = colors.textSecondary,
        style = AppTypography.body,
    )
    // Progress is shown only in the Downloading state.
    val progress = (downloadState as? GraphDownloadState.Downloading)?.progress
    if (progress != null) {
        Text(
            text = stringResource(R.string.graph_progress, progress),
            color = colors.accent,
            style = AppTypography.caption,
        )
    }
    if (!active) {
        PrimaryButton(text = stringResource(R.string.enable_location), onClick = { startGraphDownload(context) })
        SecondaryButton(text = stringResource(R.string.settings_app_info), onClick = { openDownloadSettings(context) })
    }
    Spacer(Modifier.height(2.dp))
}

@Composable
fun showActionButtons(onAllow: () -> Unit, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = GlobalIcons.locationIcon(),
            contentDescription = null,
            modifier = Modifier.size(AppTokens.IconSize),
            tint = colors.warning,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.location_needed_title),
            color = colors.textPrimary,
            style = AppTypography.title,
        )
    }
    Text(
        text = stringResource(R.string.location_needed_body),
        color = colors.textSecondary,
        style = AppTypography.body,
    )
    PrimaryButton(text = stringResource(R.string.allow_location), onClick = onAllow)
    SecondaryButton(text = stringResource(R.string.not_now), onClick = onBack)
    Spacer(Modifier.height(2.dp))
}

@Composable
fun showDistanceInfo(state: RoutePreviewUiState) {
    val colors = LocalAppColors.current
    val km = state.routeKm
    // An error wins over every other state, including a stale distance.
    if (state.routeFailed || state.brain == LoadState.ERROR || state.brain == LoadState.FAILED) {
        Text(
            text = stringResource(R.string.route_error),
            color = colors.danger,
            style = AppTypography.body,
        )
    } else if (!state.computing && (km != null || state.originUnavailable)) {
        if (state.originUnavailable) {
            Text(
                text = stringResource(R.string.origin_unavailable),
                color = colors.warning,
                style = AppTypography.body,
            )
        } else {
            Row(
                verticalAlignment = Alignment.Bottom,
            ) {
                Column {
                    SectionHeader(stringResource(R.string.distance_label))
                    Row(
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = km.toString(),
                            color = colors.textPrimary,
                            style = AppTypography.display.copy(fontSize = 30.sp),
                        )
                        Text(
                            text = " km",
                            color = colors.textSecondary,
                            style = AppTypography.caption,
                        )
                    }
                }
                Spacer(Modifier.width(22.dp))
                Column {
                    SectionHeader(stringResource(R.string.time_label))
                    Row(
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        val traffic = state.trafficMinutes
                        val time = state.timeMinutes
                        Text(
                            text = formatDuration(traffic ?: time ?: 0L),
                            color = colors.textPrimary,
                            style = AppTypography.display.copy(fontSize = 30.sp),
                        )
                        // The free-flow time is struck through beside the traffic time only when
                        // both exist and differ.
                        if (traffic != null && time != null && traffic != time) {
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = formatDuration(time),
                                color = colors.textTertiary,
                                style = AppTypography.body.copy(textDecoration = TextDecoration.LineThrough),
                            )
                        }
                    }
                }
            }
        }
    } else {
        Text(
            text = stringResource(R.string.calculating_route),
            color = colors.textSecondary,
            style = AppTypography.body,
        )
    }
}

@Composable
fun showConfirmCard(enabled: Boolean, onConfirm: () -> Unit, onRetry: () -> Unit, onCancel: () -> Unit) {
    val colors = LocalAppColors.current
    // Tapping the dimmed backdrop dismisses the sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background.copy(alpha = 0.72f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onCancel),
    ) {
        // The sheet swallows its own taps so they don't reach the backdrop.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(colors.surface, AppShapes.sheet)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                .padding(AppTokens.ScreenPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.share_sheet_title),
                color = colors.textPrimary,
                style = AppTypography.title,
            )
            Text(
                text = stringResource(R.string.share_sheet_body),
                color = colors.textSecondary,
                style = AppTypography.body,
            )
            Text(
                text = stringResource(R.string.share_sheet_note),
                color = colors.muted,
                style = AppTypography.body,
            )
            // With details present the main button starts the ride; without them it asks for
            // contacts permission.
            if (enabled) {
                PrimaryButton(text = stringResource(R.string.confirm_fetch_fuel_enabled), onClick = onRetry)
            } else {
                PrimaryButton(text = stringResource(R.string.confirm_fetch_fuel_disabled), onClick = onConfirm)
            }
            // Retry hides the sheet and starts the ride, the same as onRetry above.
            SecondaryButton(text = stringResource(R.string.retry), onClick = onRetry)
        }
    }
}

@Composable
fun showFavoriteToggle(onToggle: () -> Unit) {
    val colors = LocalAppColors.current
    // Starts false so the first frame shows the hint and spinner before the effect below runs.
    val favorite = remember { mutableStateOf(false) }
    // Runs once per entry into composition: it flips to the favourite state and calls onToggle a
    // single time.
    LaunchedEffect(Unit) {
        favorite.value = true
        onToggle()
    }
    val tint = if (favorite.value) colors.success else colors.accent
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background.copy(alpha = 0.94f))
            .padding(AppTokens.ScreenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(tint.copy(alpha = 0.12f), AppShapes.card),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (favorite.value) GlobalIcons.checkCircle() else GlobalIcons.mapIcon(),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = tint,
            )
        }
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(if (favorite.value) R.string.favorite_widget else R.string.favorite_unknown),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge,
        )
        if (!favorite.value) {
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.favorite_ride_hint),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )
            Spacer(Modifier.height(22.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = colors.accent,
                strokeWidth = 3.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt,
            )
        }
    }
}

@Composable
fun showTitleWithSubtitle(title: String, subtitle: String) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppTokens.BorderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .padding(AppTokens.CardPadding),
    ) {
        Icon(
            imageVector = GlobalIcons.statusIcon(),
            contentDescription = null,
            modifier = Modifier.size(AppTokens.IconSize),
            tint = colors.danger,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.danger, style = AppTypography.label)
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = subtitle, color = colors.textSecondary, style = AppTypography.body)
        }
    }
}

@Composable
fun showItemList(state: RoutePreviewUiState, viewModel: RideViewModel) {
    // No stops, no section, not even the header.
    if (state.stops.isEmpty()) return

    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionHeader(stringResource(R.string.route_stops))
        state.stops.forEachIndexed { index, stop ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(AppTokens.BorderWidth, colors.border, AppShapes.card)
                    .background(colors.surface, AppShapes.card)
                    .padding(start = AppTokens.CardPadding, top = 4.dp, end = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Stop categories are stored as enum names; null or unknown names fall back to the
                // generic icon instead of throwing.
                val cat = stop.category?.let { runCatching { ServiceType.valueOf(it) }.getOrNull() }
                Icon(
                    imageVector = if (cat != null) iconForCategory(cat) else GlobalIcons.unknown(),
                    contentDescription = null,
                    modifier = Modifier.size(AppTokens.IconSize),
                    tint = colors.muted,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stop.name,
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.label,
                )
                IconButton(
                    onClick = { viewModel.onRemoveStop(index) },
                ) {
                    Icon(
                        imageVector = GlobalIcons.remove(),
                        contentDescription = stop.name,
                        tint = colors.muted,
                    )
                }
            }
        }
    }
}

/**
 * Examples: 135 → "2:15 h", 45 → "45 min", 0 → "0 min"; minutes are zero-padded to two digits in
 * the hour form.
 */
fun formatDuration(minutes: Long): String {
    val hrs = minutes / 60
    val mins = minutes % 60
    return if (hrs > 0) "%d:%02d h".format(hrs, mins) else "$mins min"
}

@Composable
fun showTripScreen(
    onBack: () -> Unit,
    onStart: () -> Unit,
    onSaved: () -> Unit,
    onSignIn: () -> Unit,
    viewModel: RideViewModel = hiltViewModel()
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    showMessageEffect(uiState, viewModel::onShareConsumed)

    // Filled by the MapScreen callback; the effects below do nothing until it is set.
    val map = remember { mutableStateOf<MapLibreMap?>(null) }
    // Height of the bottom sheet, used to keep the route clear of it on the map.
    val sheetHeight = remember { mutableStateOf(0) }
    val detailsVm: RideDetailsViewModel = hiltViewModel()
    val detailsState by detailsVm.uiState.collectAsState()

    val shareVisible = remember { mutableStateOf(false) }
    val contactsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        detailsVm.onContactsPermissionResult(context, granted)
    }
    // Once set, the full-screen overlay covers the sheet and calls onStart.
    val rideStarting = remember { mutableStateOf(false) }
    val startRide = {
        viewModel.onLockAndGo()
        rideStarting.value = true
    }
    val locationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onLocationPermissionResult(context, granted)
    }
    // Runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown(context)
    }
    // Refits whenever the route, the map instance or the sheet height changes, so the route isn't
    // hidden behind the sheet.
    LaunchedEffect(uiState.points, map.value, sheetHeight.value) {
        map.value?.let { MapUtils.drawRoute(it, uiState.points, true, sheetHeight.value) }
    }
    // Redraws route and markers when either changes or the map first becomes available.
    LaunchedEffect(uiState.trafficSpans, uiState.points, map.value) {
        map.value?.let {
            MapUtils.drawRouteWhenLoaded(it, uiState.points, ArrayList(uiState.trafficSpans.map { s -> TrafficSpanLine(s.startIndex, s.endIndex, s.heavy) }))
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        MapScreen(Modifier.fillMaxSize(), viewModel.originLat, viewModel.originLon, 8.0, { map.value = it })
        RoundIconButton(
            NavIcon.Back,
            onBack,
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            content = {
                Text(
                    text = viewModel.date.toString(),
                    color = colors.textPrimary,
                    style = AppTypography.label,
                )
            },
        )
        // The height is measured before padding is applied in the chain, so it includes the
        // padding.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onGloballyPositioned { sheetHeight.value = it.size.height }
                .background(colors.surface, AppShapes.sheet)
                .padding(AppTokens.ScreenPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Location permission is asked first, then a missing graph is handled, and only then
            // is the route shown.
            if (uiState.needsLocationPermission) {
                showActionButtons(
                    onAllow = { locationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
                    onBack = onBack,
                )
            } else if (uiState.brain == LoadState.MISSING_GRAPH) {
                showLocationSection(onClick = { viewModel.onGraphDownloaded(context) })
            } else {
                showDistanceInfo(uiState)
                val date = viewModel.date
                RideDateSection(uiState, date)
                SectionHeader(stringResource(R.string.route_type))
                Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                    SelectableRow(
                        stringResource(R.string.route_fastest),
                        uiState.mode == ModelPolicy.FASTEST,
                        { RouteModeAction(viewModel, 0)() },
                        null,
                        null,
                        null,
                    )
                    SelectableRow(
                        stringResource(R.string.route_scenic),
                        uiState.mode == ModelPolicy.SCENIC,
                        { RouteModeAction(viewModel, 1)() },
                        null,
                        null,
                        null,
                    )
                }
                SectionHeader(stringResource(R.string.fuel_section))
                showFuelStatus(uiState)
                // Uses the same date as the date section so the sunset check matches the planned
                // day.
                showSunTimes(uiState, date)
                if (uiState.routeKm != null) {
                    ListItemAction(
                        title = stringResource(R.string.offline_ready),
                        icon = Icons.Outlined.DownloadForOffline,
                        iconTint = colors.success,
                    )
                }
                showItemList(uiState, viewModel)
                showServices(uiState, viewModel)
                showShareSection(uiState, viewModel)
            }
            val trip = stringResource(R.string.internal_page_trip)
            RideActionRow(
                viewModel.date,
                viewModel.tripId != null,
                uiState.routeKm != null,
                uiState.routeKm != null && uiState.shareLink == null,
                {
                    // With no detail items the confirm sheet is shown first; otherwise the ride
                    // starts straight away.
                    if (detailsState.items.isEmpty()) {
                        shareVisible.value = true
                    } else {
                        startRide()
                    }
                },
                { choice -> viewModel.onSave(choice, onSaved) },
                { viewModel.onSave(onSaved) },
                { viewModel.onShare(trip, onSignIn) },
            )
        }
        // Drawn after the sheet so it overlays it and takes its taps.
        if (shareVisible.value) {
            showConfirmCard(
                enabled = detailsState.items.isNotEmpty(),
                onConfirm = { contactsLauncher.launch(Manifest.permission.READ_CONTACTS) },
                onRetry = {
                    shareVisible.value = false
                    startRide()
                },
                onCancel = { shareVisible.value = false },
            )
        }
        // Drawn last so it covers both the map and the sheet.
        if (rideStarting.value) {
            showFavoriteToggle(onStart)
        }
    }
}

/**
 * Share section for a ride that already has a share link; hidden otherwise.
 */
@Composable
fun showShareSection(state: RoutePreviewUiState, viewModel: RideViewModel) {
    if (state.shareLink == null) return

    inviteSection(state, {}, viewModel::onUpdateSharedRide, viewModel::onShareAgain)
}
