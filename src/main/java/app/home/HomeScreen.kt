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
import app.bike.ui.BikeSectionContent
import app.ride.ui.BikeCard
import app.ride.ui.BikeCardModel
import cards.RideAction
import app.ride.ui.RideCard
import app.ride.ui.RideCardModel
import cards.SafetyCard
import app.ride.ui.SafetyCardModel
import app.ride.ui.StatusLevel
import fuel.showFuelGauge
import navigation.getTuneIcon
import places.Destination
import app.ride.ui2.RideUiUtils
import schedule.BottomSpacer
import schedule.NoRideFlow
import schedule.SectionHeader
import status.OfflineIndicator
import theme.AppDimens
import theme.RideTheme
import theme.RideTypography
import theme.TopBarDimens
import app.ride.LaterDate
import app.ride.RouteMapper
import app.ride.ThisWeekDate
import app.ride.TimeConstants
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Day without leading zero plus short month, e.g. the 5th of March gives "5 Mar"; month names
 * follow the default locale when this is first created.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")

@Composable
fun HomeContent(
    state: HomeContentState,
    actions: HomeActions,
    modifier: Modifier = Modifier,
) {
    // Background is applied before scrolling so it fills the viewport; padding comes after
    // verticalScroll, so it scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RideTheme.colors.bg)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.screenPadding)
            .padding(bottom = AppDimens.spaceLg),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spaceLg),
    ) {
        ConnectivityStatus(
            online = state.online,
            unreadCount = state.unreadCount,
            onNotificationsClick = actions.onNotificationsClick,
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
                color = RideTheme.colors.text2,
            )
        }

        RideUiUtils.renderSearchBar(
            query = "",
            onQueryChange = { },
            placeholder = "Search places, routes & rides",
            onPlannerClick = actions.onSearchClick,
            onVoiceClick = actions.onVoiceSearchClick,
            trailingIcon = getTuneIcon(),
        )

        // Only the no-ride flow reads this flag; it is true exactly when an emergency contact is
        // set.
        RideSection(
            ride = state.ride,
            actions = actions,
            hasEmergencyContact = state.safety.emergencyContact != null,
        )

        // A null fuelCheck renders no gauge and leaves no gap.
        state.fuelCheck?.let { check ->
            val title = stringResource(2131624224)
            val actionLabel = stringResource(2131624208)
            showFuelGauge(
                title = title,
                odometerKm = check.odometerKm,
                lastFuelDateIso = check.lastFuelDateIso,
                lastFuelOdometerKm = check.lastFuelOdometerKm,
                estimatedRangeKm = check.estimatedRangeKm,
                actionLabel = actionLabel,
                onAction = actions.onFuelCheckConfirm,
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
            SectionHeader(title = "Your bike")
            BikeCard(
                model = BikeCardModel(
                    title = state.bikeName,
                    photo = state.bikePhoto,
                    rangeKm = state.rangeKm,
                ),
                onClick = actions.onBikeClick,
            ) {
                BikeSectionContent(
                    state = state,
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
            SectionHeader(title = "Safety status")
            val safety = state.safety
            SafetyCard(
                model = SafetyCardModel(
                    emoji = safety.emoji,
                    headline = safety.headline,
                    subtitle = safety.subtitle,
                    status = safety.status,
                ),
                onClick = actions.onOpenSafety,
            )
        }

        BottomSpacer()
    }
}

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
        // Weight 1f gives the status all leftover width, keeping the bell at the end of the row.
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (online) {
                RideUiUtils.renderOnlineStatus()
            } else {
                OfflineIndicator(
                    level = StatusLevel.Offline,
                    message = "Offline \u2014 using what's on your phone",
                )
            }
        }

        // The button is as wide as the bar is tall, giving a square touch target.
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

                    // The badge is a plain dot with no number; zero or negative counts show
                    // nothing.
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

@Composable
fun RideSection(
    ride: RideState,
    actions: HomeActions,
    hasEmergencyContact: Boolean,
) {
    when (ride) {
        is Resume -> {
            val r = ride.ride
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
                SectionHeader(title = "Ride in progress")
                RideCard(
                    ride = RideCardModel(
                        title = r.destinationName,
                        subtitle = "Left part-way through",
                        destination = Destination(r.destinationName, r.destinationLat, r.destinationLng),
                        action = RideAction.Resume,
                    ),
                    onClick = actions.onResumeRide,
                    onStart = actions.onResumeRide,
                )
            }
        }

        is Planned -> {
            val trip = ride.trip
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spaceMd)) {
                SectionHeader(title = "Your next ride")
                // This when is an expression, so it must cover every DayLabel; a new DayLabel type
                // needs a branch here.
                val whenLabel = when (ride.whenIs) {
                    TodayWindow -> stringResource(2131624473)
                    TomorrowWindow -> stringResource(2131624242)
                    is ThisWeekDate -> ride.whenIs.date.dayOfWeek.getDisplayName(
                        TextStyle.FULL,
                        Locale.getDefault()
                    )

                    is LaterDate -> ride.whenIs.date.format(dateFormatter)
                    WheneverWindow -> stringResource(2131624243)
                }
                // A trip without a route, or without a duration, gets no duration label.
                val durationMinutes = trip.route?.durationMinutes
                // Under an hour: nearest 15 minutes; otherwise whole or half hours.
                val durationLabel = durationMinutes?.let { minutes ->
                    if (minutes < TimeConstants.minutesPerHour) {
                        // Rounds to the nearest 15 minutes: 7 gives 0, 8 gives 15, 53 gives 60.
                        stringResource(2131624223, (minutes / 15.0).roundToInt() * 15)
                    } else {
                        // Rounds to the nearest half hour, with halves going up: 75 minutes is
                        // 2.5, giving 3 half hours; 100 minutes gives 3; 105 gives 4.
                        val halfHours = maxOf(1, (minutes / 30.0).roundToInt())
                        // Integer division drops the half, so 3 half hours gives 1 whole hour.
                        val label = halfHours / 2
                        // An even count is whole hours. An odd count passes the same whole-hour
                        // number to a different string, so 75 and 90 minutes both pass 1.
                        if (halfHours % 2 == 0) {
                            stringResource(2131624221, label)
                        } else {
                            stringResource(2131624222, label)
                        }
                    }
                }
                val route = trip.route
                RideCard(
                    ride = RideCardModel(
                        title = trip.name,
                        subtitle = route?.let { "${it.startName} \u2192 ${it.endName}" },
                        destination = route?.let {
                            Destination(
                                it.endName,
                                it.endLat,
                                it.endLng
                            )
                        },
                        points = RouteMapper.routePoints(trip),
                        duration = durationLabel,
                        timeEntityResId = whenLabel,
                        distanceKm = route?.distanceKm?.roundToInt(),
                        action = if (ride.isToday) RideAction.Start else RideAction.View,
                    ),
                    onClick = actions.onStartPlannedRide,
                    onUpdateClick = actions.onUpdatePlannedRide,
                    onStart = actions.onStartPlannedRide,
                    onLocate = trip.hazardId?.let { point ->
                        { actions.onLocateHazard(point) }
                    },
                )
            }
        }

        HomeRideNone -> {
            NoRideFlow(
                onPlan = actions.onSearchClick,
                hasEmergencyContact = hasEmergencyContact,
            )
        }
    }
}
