package app.ride3

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map2.ServiceType
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.TextActionButton
import app.ui.icons.atmIcon
import app.ui.icons.fuelIcon
import app.ui.icons.hospitalIcon
import app.ui.icons.mechanicIcon
import app.ui.icons.stayIcon
import app.ui.theme.AppShapes
import app.ui.theme.AppTokens
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** 09:00 on [date] in the device zone, as epoch millis: the departure the preview assumes. */
fun toEpochMillisAtNine(date: LocalDate): Long =
    date.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** The icon for a service category. */
fun iconForCategory(category: ServiceType): ImageVector = when (category) {
    ServiceType.FUEL -> fuelIcon()
    ServiceType.FOOD -> Icons.Outlined.Restaurant
    ServiceType.STAY -> stayIcon()
    ServiceType.MECHANIC -> mechanicIcon()
    ServiceType.ATM -> atmIcon()
    ServiceType.HOSPITAL -> hospitalIcon()
}

/** A bordered card with a bold [title] over a [body], with an optional leading [icon]. */
@Composable
fun titleBodySection(title: String, body: String, icon: ImageVector?) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppTokens.BorderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .padding(AppTokens.CardPadding),
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(AppTokens.IconSize), tint = colors.warning)
            Spacer(Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.textPrimary, style = AppTypography.label)
            Text(text = body, color = colors.textSecondary, style = AppTypography.body)
        }
    }
}

/**
 * One list row: an [icon] in [iconTint], a [title] and optional [subtitle], and an optional
 * [actionLabel] at the end in [actionColor]. The row is tappable when [onClick] is given.
 */
@Composable
fun ListItemAction(
    title: String,
    icon: ImageVector,
    iconTint: Color,
    subtitle: String? = null,
    actionLabel: String? = null,
    actionColor: Color = Color.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppTokens.BorderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(AppTokens.CardPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(AppTokens.IconSize), tint = iconTint)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.textPrimary, style = AppTypography.label, maxLines = 1)
            if (subtitle != null) Text(text = subtitle, color = colors.textSecondary, style = AppTypography.caption)
        }
        if (actionLabel != null) {
            Spacer(Modifier.width(8.dp))
            Text(text = actionLabel, color = actionColor, style = AppTypography.label)
        }
    }
}

/**
 * Opens the share sheet with the ride's link once sharing has been asked for, and says so when
 * sharing failed; either way [onConsumed] marks the result as handled.
 */
@Composable
fun showMessageEffect(state: RoutePreviewUiState, onConsumed: () -> Unit) {
    val context = LocalContext.current
    val title = stringResource(R.string.share_sheet_title)
    LaunchedEffect(state.shareRequested, state.shareLink) {
        @Suppress("UNCHECKED_CAST")
        (ShareTextAction(state, state.shareLink, context, title, onConsumed, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    LaunchedEffect(state.shareError) {
        if (state.shareError) {
            Toast.makeText(context, "We couldn't share this ride. Try again.", Toast.LENGTH_SHORT).show()
            onConsumed()
        }
    }
}

/**
 * The shared ride: its link, who has joined, and buttons to push route changes to the shared
 * ride or share the link again. [onOpenLink] is called when the link is tapped.
 */
@Composable
fun inviteSection(state: RoutePreviewUiState, onOpenLink: () -> Unit, onUpdate: () -> Unit, onShareAgain: () -> Unit) {
    val colors = LocalAppColors.current
    val link = state.shareLink ?: return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.share_sheet_title), color = colors.textPrimary, style = AppTypography.title)
        Text(
            text = link,
            color = colors.accent,
            style = AppTypography.body,
            modifier = Modifier.clickable(onClick = onOpenLink),
        )
        val joined = state.roster.size
        Text(
            text = if (joined == 1) "1 rider has joined" else "$joined riders have joined",
            color = colors.textSecondary,
            style = AppTypography.caption,
        )
        SecondaryButton(text = "Update shared ride", onClick = onUpdate, enabled = !state.publishing)
        TextActionButton(text = "Share again", onClick = onShareAgain)
    }
}

/**
 * The sheet's actions: start the ride once a route exists, save it as a planned trip for [date]
 * (or save changes to the trip being previewed when [scheduled]), and share it when
 * [canShare].
 */
@Composable
fun RideActionRow(
    date: LocalDate,
    scheduled: Boolean,
    hasRoute: Boolean,
    canShare: Boolean,
    onStart: () -> Unit,
    onSaveFor: (LocalDate) -> Unit,
    onSave: () -> Unit,
    onShare: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PrimaryButton(text = "Start ride", onClick = onStart, enabled = hasRoute)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SecondaryButton(
                text = if (scheduled) "Save changes" else "Save for ${date.format(DateTimeFormatter.ofPattern("EEE, d MMM"))}",
                onClick = { if (scheduled) onSave() else onSaveFor(date) },
                modifier = Modifier.weight(1f),
                enabled = hasRoute,
            )
            if (canShare) {
                SecondaryButton(text = "Share", onClick = onShare, modifier = Modifier.weight(1f))
            }
        }
    }
}

/** The day the preview is for (today or a weekday) and, with a route, the arrival time. */
@Composable
fun RideDateSection(state: RoutePreviewUiState, date: LocalDate) {
    val colors = LocalAppColors.current
    val label = if (date.isAfter(LocalDate.now())) {
        stringResource(R.string.future_day, date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
    } else {
        stringResource(R.string.today)
    }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(8.dp).background(colors.accent, CircleShape))
            Spacer(Modifier.width(8.dp))
            Text(text = label, style = AppTypography.body, color = colors.textPrimary)
        }
        val minutes = state.trafficMinutes ?: state.timeMinutes
        if (minutes != null && minutes > 0) {
            val departure = if (date.isAfter(LocalDate.now())) toEpochMillisAtNine(date) else System.currentTimeMillis()
            val arrival = java.time.Instant.ofEpochMilli(departure).plusSeconds(minutes * 60).atZone(ZoneId.systemDefault())
            Text(
                text = stringResource(R.string.arrive, arrival.toLocalTime().format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))),
                style = AppTypography.body,
                color = colors.textPrimary,
            )
        }
        // The traffic delay (live now, or usual for that hour) and a better time to leave, once known.
        val delay = state.trafficDelayMinutes
        if (delay != null && delay > 0) {
            val basis = if (state.trafficBasis == app.traffic.TrafficMode.LIVE) R.string.traffic_delay_live else R.string.traffic_delay_typical
            Text(text = stringResource(basis, delay), style = AppTypography.body, color = colors.warning)
        }
        val leaveAt = state.betterDepartAt
        if (leaveAt != null && state.betterSavingMinutes != null) {
            Text(
                text = stringResource(R.string.better_departure, leaveAt.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)), state.betterSavingMinutes),
                style = AppTypography.body,
                color = colors.textSecondary,
            )
        }
    }
}

/** Starts downloading the routing pack and offline maps (replacing any setup in progress). */
fun startGraphDownload(context: android.content.Context) {
    app.map.MapSetupScheduler.enqueueReplacing(context.applicationContext, false)
}

/** Opens this app's system settings page, where background data and storage are managed. */
fun openDownloadSettings(context: android.content.Context) {
    val intent = android.content.Intent(
        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        android.net.Uri.fromParts("package", context.packageName, null),
    ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(intent) }
}
