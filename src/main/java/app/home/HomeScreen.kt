/*
 * Renders the Home screen in Jetpack Compose from a HomeContentState and sends every tap to a
 * callback on HomeActions. HomeContent stacks the sections in one scrolling column: connectivity
 * bar, greeting, search bar, ride section, optional fuel gauge, bike card and safety card.
 * RideSection picks the ride card by RideState variant. For a planned trip it formats the day,
 * duration and distance into one details line, and the Trip.route extension folds a multi-day trip
 * into one start, end and total. HomeRideCard is the shared card behind every ride variant and
 * NoRideFlow, and HomeContent itself remembers only its scroll position.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.OutlinedButton
import app.auth.ui.showFuelGauge
import app.ride.Later
import app.ride.ThisWeek
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import app.ride.ui.BikeCard
import app.ride.ui.Rc2BikeCardModel
import app.ride.ui.Rc2SafetyCardModel
import app.ride.ui.RideCard
import app.ride.ui.StatusLevel
import app.ui.components.SectionHeader
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.RideTheme
import app.ui.theme.RideTypography
import app.ui.theme.TopBarDimens
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import app.ride.Trip

/**
 * Day-and-short-month pattern used for Later dates; ofPattern without a locale formats month names
 * in the default locale, e.g. 5 March gives "5 Mar" in English.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")

/**
 * Sections appear in the order written here. The padding modifiers come after verticalScroll, so
 * the padding sits inside the scrolling content and scrolls with it rather than framing the
 * viewport.
 */
@Composable
fun HomeContent(
    state: HomeContentState,
    actions: HomeActions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RideTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.screenPadding)
            .padding(bottom = AppDimens.spaceLg),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spaceLg),
    ) {
        // The top bar sits inside the scrolling column, so it scrolls away with the rest of the
        // screen.
        ConnectivityStatus(
            online = state.online,
            unreadCount = state.unreadCount,
            onNotificationsClick = actions.onOpenNotifications,
        )

        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceXs)) {
            Text(
                text = state.greeting,
                style = RideTypography.h1,
                color = RideTheme.colors.text,
            )
            Text(
                text = "Where are we riding today?",
                style = RideTypography.body,
                color = RideTheme.colors.textSecondary,
            )
        }

        HomeSearchBar(
            placeholder = "Search places, routes & rides",
            onClick = actions.onOpenSearch,
            trailingIcon = Icons.Outlined.Tune,
        )

        // Any safety step other than Contacts counts as having an emergency contact; only while
        // the step is Contacts does NoRideFlow show its reminder.
        RideSection(
            ride = state.ride,
            actions = actions,
            hasEmergencyContact = state.safety.step != SafetyStep.Contacts,
        )

        // The gauge appears only when a fuel check is present; the two string resources supply its
        // title and the label of its set button, and onSet is passed straight through.
        state.fuelCheck?.let { check ->
            val title = stringResource(2131624224)
            val actionLabel = stringResource(2131624208)
            showFuelGauge(
                title = title,
                tankLitres = check.tankLitres,
                mileage = check.mileageKmPerL,
                reserveFraction = check.reserveFraction,
                initialFraction = check.fuelFraction,
                setLabel = actionLabel,
                onSet = actions.onSetFuel,
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
            SectionHeader(title = "Your bike")
            BikeCard(
                model = Rc2BikeCardModel(
                    name = state.bikeName,
                    photo = state.bikePhoto,
                    rangeKm = state.rangeKm,
                ),
                onClick = actions.onOpenYourBike,
                content = null,
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
            SectionHeader(title = "Safety status")
            val safety = state.safety
            // The safety card shows status, headline, consequence and action label as the state
            // supplies them, and its button goes to onSafetyAction.
            RideCard(
                model = Rc2SafetyCardModel(
                    status = safety.status,
                    headline = safety.headline,
                    consequence = safety.consequence,
                    actionLabel = safety.actionLabel,
                ),
                onAction = actions.onSafetyAction,
            )
        }

        // Adds spaceLg below the safety card, on top of the column's spacedBy gap before it and
        // its bottom padding.
        Spacer(Modifier.height(AppDimens.spaceLg))
    }
}

/**
 * Fixed-height top bar: a status area weighted to take the spare width, then a square
 * notifications button as tall as the bar at the end.
 */
@Composable
fun ConnectivityStatus(
    online: Boolean,
    unreadCount: Int,
    onNotificationsClick: () -> Unit,
) {
    val colors = RideTheme.colors

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(TopBarDimens.height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Online shows only a coloured label; offline adds a cloud icon tinted from
            // StatusLevel.Offline and a longer label about using data on the phone.
            if (online) {
                Text("Online", style = RideTypography.label, color = colors.success)
            } else {
                // The icon has no content description; the text beside it carries the meaning for
                // screen readers.
                Icon(Icons.Outlined.CloudOff, null, Modifier.size(AppDimens.iconSize), tint = StatusLevel.Offline.colorFor(colors))
                Spacer(Modifier.size(AppDimens.spaceXs))
                Text("Offline \u2014 using what's on your phone", style = RideTypography.label, color = colors.textSecondary)
            }
        }

        IconButton(
            onClick = onNotificationsClick,
            modifier = Modifier.size(TopBarDimens.height),
            content = {
                Box {
                    Icon(
                        imageVector = Icons.Outlined.Notifications,
                        contentDescription = "Alerts",
                        tint = colors.text,
                    )

                    // The badge is an empty 17dp accent dot at the icon's top-end corner: it marks
                    // any unread item without showing a count, and is absent at zero or below.
                    if (unreadCount > 0) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(17.dp)
                                .background(colors.accent, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                        }
                    }
                }
            },
        )
    }
}

/**
 * Picks the ride card by RideState variant; hasEmergencyContact is used only in the HomeRideNone
 * branch.
 */
@Composable
fun RideSection(
    ride: RideState,
    actions: HomeActions,
    hasEmergencyContact: Boolean,
) {
    when (ride) {
        is Resume -> {
            // Card body and button both resume the active ride; there is no details line and no
            // menu.
            val r = ride.ride
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
                SectionHeader(title = "Ride in progress")
                HomeRideCard(
                    title = r.destinationName,
                    subtitle = "Left part-way through",
                    details = null,
                    actionLabel = "Resume",
                    onClick = actions.onResume,
                    onAction = actions.onResume,
                )
            }
        }

        is Planned -> {
            val trip = ride.trip
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
                SectionHeader(title = "Your next ride")
                // DayLabel is not sealed (its singletons are Java classes), so an unknown label
                // reads as "whenever".
                val whenIs = ride.whenIs
                // Each window maps to a fixed string resource, except ThisWeek, which shows the
                // full weekday name in the default locale, and Later, which formats the date
                // through dateFormatter.
                val whenLabel = when (whenIs) {
                    is TodayWindow -> stringResource(2131624473)
                    is TomorrowWindow -> stringResource(2131624242)
                    is ThisWeek -> whenIs.date.dayOfWeek.getDisplayName(
                        TextStyle.FULL,
                        Locale.getDefault()
                    )

                    is Later -> whenIs.date.format(dateFormatter)
                    is WheneverWindow -> stringResource(2131624243)
                    else -> stringResource(2131624243)
                }
                // The route getter rebuilds a TripRoute from the trip's days on each read; it is
                // null for a trip with no days, which drops both duration and distance from the
                // details.
                val durationMinutes = trip.route?.durationMinutes
                // Under an hour: nearest 15 minutes; otherwise whole or half hours.
                val durationLabel = durationMinutes?.let { minutes ->
                    if (minutes < 60) {
                        // For example, 40 minutes: 40 / 15 = 2.67 rounds to 3, giving 45; 50
                        // minutes: 3.33 rounds to 3, also 45.
                        stringResource(2131624223, (minutes / 15.0).roundToInt() * 15)
                    } else {
                        // For example, 95 minutes: 95 / 30 = 3.17 rounds to 3 half-hours; 75
                        // minutes gives 2.5, which roundToInt rounds up to 3; 120 minutes gives 4.
                        val halfHours = maxOf(1, (minutes / 30.0).roundToInt())
                        // Integer division keeps only whole hours: 3 half-hours gives 1 and 4
                        // gives 2, so the odd-count resource receives only the whole part.
                        val label = halfHours / 2
                        // An even count is whole hours; an odd count is the whole hours and a half.
                        if (halfHours % 2 == 0) {
                            stringResource(2131624221, label)
                        } else {
                            stringResource(2131624222, label)
                        }
                    }
                }
                val route = trip.route
                // Rounded to whole kilometres, e.g. 122.6 gives "123 km".
                val distance = route?.distanceKm?.roundToInt()?.let { "$it km" }
                // Details joins whichever parts are present with a middle dot, e.g. day label,
                // then duration, then "123 km". The day label is never null, so details always
                // holds at least that. The button reads Start only when isToday, regardless of the
                // day window. This is the only ride card that gets the More menu.
                HomeRideCard(
                    title = trip.title,
                    subtitle = route?.let { "${it.startName} \u2192 ${it.endName}" },
                    details = listOfNotNull(whenLabel, durationLabel, distance).joinToString(" \u00b7 "),
                    actionLabel = if (ride.isToday) "Start" else "View",
                    onClick = actions.onOpenRide,
                    onAction = actions.onOpenRide,
                    onMenu = actions.onRideMenu,
                )
            }
        }

        // HomeRideNone is matched by equality rather than by type; planning a ride reuses the
        // search action.
        HomeRideNone -> {
            NoRideFlow(
                onPlan = actions.onOpenSearch,
                hasEmergencyContact = hasEmergencyContact,
            )
        }
    }
}

/** The planned trip's whole route: start of its first day to the end of its last. */
class TripRoute(
    val startName: String,
    val endName: String,
    val distanceKm: Double,
    val durationMinutes: Int,
)

/**
 * Folds a multi-day trip into one route: the first day's start name, the last day's end name, and
 * distance and riding minutes summed over all days. For example, days of 120 km over 150 min and
 * 80 km over 90 min give 200 km over 240 min. With no days it returns null, so last() runs only on
 * a non-empty list.
 */
val Trip.route: TripRoute?
    get() {
        val first = days.firstOrNull() ?: return null
        val last = days.last()
        return TripRoute(first.startName, last.endName, days.sumOf { it.distanceKm }, days.sumOf { it.ridingMinutes })
    }

/** A ride card on Home: title, optional subtitle and details, an action button. */
@Composable
fun HomeRideCard(
    title: String,
    subtitle: String?,
    details: String?,
    actionLabel: String,
    onClick: () -> Unit,
    onAction: () -> Unit,
    onMenu: (() -> Unit)? = null,
) {
    val colors = RideTheme.colors
    // Border and background take the outer bounds, clickable then covers the whole card, and
    // padding applied last insets only the text and buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spaceXs),
    ) {
        Text(title, style = RideTypography.title, color = colors.text)
        // A null subtitle or details line is left out entirely, leaving no gap for it.
        subtitle?.let { Text(it, style = RideTypography.body, color = colors.textSecondary) }
        details?.let { Text(it, style = RideTypography.label, color = colors.textSecondary) }
        Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
            // The button and the card body take separate callbacks, though every caller here
            // passes the same one to both.
            OutlinedButton(onClick = onAction) { Text(actionLabel) }
            // The More button appears only when a menu callback is given.
            if (onMenu != null) OutlinedButton(onClick = onMenu) { Text("More") }
        }
    }
}

/** No ride yet: an invitation to plan one, and a reminder when no emergency contact is set. */
@Composable
fun NoRideFlow(onPlan: () -> Unit, hasEmergencyContact: Boolean) {
    val colors = RideTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
        SectionHeader(title = "Your next ride")
        HomeRideCard(
            title = "No ride planned",
            subtitle = "Pick a destination and we'll plan the route.",
            details = null,
            actionLabel = "Plan a ride",
            onClick = onPlan,
            onAction = onPlan,
        )
        // Shown only when hasEmergencyContact is false, which HomeContent derives from the safety
        // step being Contacts.
        if (!hasEmergencyContact) {
            Text("Add an emergency contact before you ride.", style = RideTypography.label, color = colors.warning)
        }
    }
}

/** The search field on Home: a tap opens search. */
@Composable
fun HomeSearchBar(placeholder: String, onClick: () -> Unit, trailingIcon: androidx.compose.ui.graphics.vector.ImageVector) {
    val colors = RideTheme.colors
    // Looks like a field but only forwards taps to onClick and takes no text input. Both icons
    // have no content description, and the weighted placeholder pushes the trailing icon to the
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(AppDimens.screenPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spaceMd),
    ) {
        Icon(Icons.Outlined.Search, null, tint = colors.textSecondary)
        Text(placeholder, Modifier.weight(1f), style = RideTypography.body, color = colors.textTertiary)
        Icon(trailingIcon, null, tint = colors.textSecondary)
    }
}
