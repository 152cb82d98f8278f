/*
 * Renders the screens for viewing and joining a shared ride. SignInScreen collects the view
 * model's state and shows at most one panel: a spinner, an invalid-invite panel, an empty panel, a
 * joined confirmation or the full ride details. RideDetails builds the route map, a relative date
 * label, distance and duration, the rider list, the photo comparison and the action button. Every
 * click on that button is sent to viewModel.joinRide together with onSignIn. TitledContent,
 * InfoField and ParticipantRow are layout helpers used by these panels, and all colours come from
 * LocalAppColors.
 */
package ui.ride

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.LinkOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixraren.app.R
import app.routing.LatLng
import app.ride.Rider
import app.ride.SharedRide
import app.ride.sharedRideToPoints
import app.details.RideDetailsViewModel
import androidx.compose.material.icons.filled.Check
import app.ride.ui.AvatarSize
import app.ui.components.DefaultPhoto
import app.locals.LocalCatalogue
import app.ride.ui.Photo
import app.ui.components.RiderMedallion
import app.ride.ui.RouteMap
import app.ui.components.AppLogo
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SectionLabel
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.BorderWidth
import app.ui.theme.LocalAppColors
import app.ui.theme.ScreenPadding
import app.ui.theme.TopBarHeight
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Shows two rows, one for the user and one for their bike, each with a small medallion to the left
 * of a caption and a value. When a name or title is null, the row text falls back to a string
 * resource, but the medallion gets its own fallback instead.
 */
@Composable
fun PhotoComparisonSection(
    ownerName: String?,
    myPhoto: Photo,
    bikeTitle: String?,
    yourBikePhoto: Photo,
    bikeSubtitle: String?
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // When ownerName is null, the text shows the fallback string while the medallion receives
        // an empty name.
        TitledContent(
            stringResource(R.string.ride_you),
            ownerName ?: stringResource(R.string.ride_name_fallback)
        ) {
            RiderMedallion(name = ownerName.orEmpty(), photo = myPhoto, size = AvatarSize.Small)
        }
        TitledContent(
            stringResource(R.string.ride_your_bike),
            bikeTitle ?: stringResource(R.string.ride_bike_fallback)
        ) {
            // The medallion name prefers bikeSubtitle, then bikeTitle, then an empty string. For
            // example, a null subtitle with the title "Road" gives the name "Road".
            RiderMedallion(name = bikeSubtitle ?: bikeTitle.orEmpty(), photo = yourBikePhoto, size = AvatarSize.Small)
        }
    }
}

/**
 * onDone is shared by the empty and confirmation panels, and onBack by the top bar and the
 * invalid-invite panel. onSignIn is only passed through to joinRide.
 */
@Composable
fun SignInScreen(
    onSignIn: () -> Unit,
    onDone: () -> Unit,
    onBack: () -> Unit,
    viewModel: RideDetailsViewModel = androidx.hilt.navigation.compose.hiltViewModel()
) {
    // Reading the state through collectAsState recomposes the screen on each emission. Because
    // state is a delegated value, its properties cannot be smart-cast, which is why the branches
    // below use !!.
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(ScreenPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(TopBarHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppLogo()
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onBack, modifier = Modifier.size(TopBarHeight)) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = colors.primaryText
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // weight(1f) gives this column the height left below the top bar. That bounded height is
        // what lets verticalScroll work inside the fixed-size outer column.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The first true branch wins, so the order sets priority. Loading hides everything
            // else, and an unlinked invite beats the empty state. A joined state with no ride
            // falls through to the details branch. If ride is null and no flag is set, nothing is
            // drawn.
            when {
                state.isLoading -> LoadingIndicator()

                state.showUnlinked -> UnlinkedPanel(onBack = onBack)

                state.showEmpty -> EmptyStatePanel(ride = state.ride, onBack = onDone)

                state.hasJoined && state.ride != null -> ConfirmationPanel(ride = state.ride!!, onDone = onDone)

                state.ride != null -> {
                    // The button inside RideDetails is disabled for the owner. Otherwise a click
                    // always goes to joinRide, whether the label asks the user to sign in or to
                    // join.
                    RideDetails(
                        ride = state.ride!!,
                        participants = state.participants,
                        currentUserUid = state.currentUserUid,
                        ownerName = state.ownerName,
                        ownerPhoto = state.ownerPhoto,
                        bikeTitle = state.bikeTitle,
                        bikePhoto = state.bikePhoto,
                        bikeSubtitle = state.bikeSubtitle,
                        isOwner = state.isOwner,
                        showError = state.showError,
                        onAction = { viewModel.joinRide(onSignIn) }
                    )
                }
            }
        }
    }
}

/**
 * content is drawn to the left, and the title caption sits above the value. The weighted text
 * column takes all the width that content leaves.
 */
@Composable
fun TitledContent(title: String, value: String, content: @Composable () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.secondaryText, style = AppTypography.caption)
            Text(text = value, color = colors.primaryText, style = AppTypography.body)
        }
    }
}

/**
 * Centres a small spinner 60dp below the top of the scroll area.
 */
@Composable
fun LoadingIndicator() {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = colors.highlight,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * Success panel after joining: a check badge, a headline, a caption formatted with the ride title,
 * and a Done button that calls onDone.
 */
@Composable
fun ConfirmationPanel(
    ride: SharedRide,
    onDone: () -> Unit
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge pairs a 0.4-alpha border with a 0.13-alpha fill of the same colour.
        // UnlinkedPanel and EmptyStatePanel repeat this with muted and success colours.
        Box(
            modifier = Modifier
                .size(60.dp)
                .border(BorderWidth, colors.highlight.copy(alpha = 0.4f), CircleShape)
                .background(colors.highlight.copy(alpha = 0.13f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = colors.highlight
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ride_joined_title),
            color = colors.primaryText,
            style = AppTypography.headline
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.ride_joined_caption, ride.title),
            color = colors.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
        Spacer(modifier = Modifier.height(24.dp))
        PrimaryButton(text = stringResource(R.string.ride_done), onClick = onDone)
    }
}

/**
 * Stateless view of a ride. Apart from LocalCatalogue and the current date, everything it shows
 * comes from its parameters, and the only callback is onAction.
 */
@Composable
fun RideDetails(
    ride: SharedRide,
    participants: List<Rider>,
    currentUserUid: String?,
    ownerName: String?,
    ownerPhoto: Photo,
    bikeTitle: String?,
    bikePhoto: Photo,
    bikeSubtitle: String?,
    isOwner: Boolean,
    showError: Boolean,
    onAction: () -> Unit
) {
    val colors = LocalAppColors.current
    val catalogue = LocalCatalogue.current
    // Copies the ride destination into the routing LatLng type that the catalogue expects.
    val destination = LatLng(
        lat = ride.destination.lat,
        lon = ride.destination.lon
    )
    val points = ride.sharedRideToPoints()
    val stops = ride.stops
    // The path is passed as null when sharedRideToPoints returns null; otherwise its coordinate
    // pairs are mapped to LatLng. An empty stop list is passed as null rather than as an empty
    // list.
    val displayCycle = catalogue.resolve(destination, points?.map { LatLng(it.first, it.second) }, if (stops.isEmpty()) null else stops.map { LatLng(it.lat, it.lon) })

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        RouteMap(displayCycle, Modifier.fillMaxWidth().aspectRatio(16f / 9f), AppShapes.card)
        Spacer(modifier = Modifier.height(12.dp))
        val whenEpochDay = ride.whenEpochDay
        // Label by days from today: 0 gives today, 1 gives tomorrow, 2 to 6 give the weekday name
        // in the default locale. Anything else, including past dates, uses the "d MMM" pattern,
        // for example "5 Mar".
        val dateStr = if (whenEpochDay == null) {
            stringResource(R.string.ride_when_undefined)
        } else {
            val date = LocalDate.ofEpochDay(whenEpochDay)
            // LocalDate.now() uses the system default time zone. The result is positive for future
            // dates and negative for past ones.
            val between = ChronoUnit.DAYS.between(LocalDate.now(), date)
            when (between) {
                0L -> stringResource(R.string.ride_when_today)
                1L -> stringResource(R.string.ride_when_tomorrow)
                in 2L until 7L -> {
                    stringResource(R.string.ride_when_weekday, date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
                }
                else -> date.format(DateTimeFormatter.ofPattern("d MMM"))
            }
        }
        SectionLabel(text = dateStr, color = colors.secondaryText)
        Text(text = ride.title, color = colors.primaryText, style = AppTypography.headline)
        Text(text = ride.origin.name + " \u2192 " + ride.destination.name, color = colors.secondaryText, style = AppTypography.body)
        Spacer(modifier = Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Bottom) {
            // distanceKm is shown exactly as toString renders it, with no rounding.
            InfoField(value = ride.distanceKm.toString(), label = stringResource(R.string.card_distance))
            // With 125 minutes, hours are "2" and minutes "5", which is padded to "2:05" below.
            // With 45 minutes, the value stays "45".
            val dur = ride.ridingMinutes
            val hoursStr = (dur / 60).toString()
            val minsStr = (dur % 60).toString()
            // Plain minutes below an hour, otherwise h:mm
            val value = if (dur < 60) dur.toString() else "${hoursStr}:${minsStr.padStart(2, '0')}"
            // The unit test (>= 60) is the complement of the dur < 60 test above, so an h:mm value
            // always gets the hours label. A plain number always gets the minutes label.
            InfoField(value = value, label = stringResource(if (ride.ridingMinutes >= 60) R.string.card_dur_hrs else R.string.card_dur_min))
        }
        // The whole riders section, including its count label, is left out when there are no
        // participants.
        if (participants.isNotEmpty()) {
            Spacer(modifier = Modifier.height(14.dp))
            SectionLabel(text = stringResource(R.string.ride_riders_count, participants.size), color = colors.accent)
            Spacer(modifier = Modifier.height(4.dp))
            participants.forEach { rider ->
                val isMe = rider.uid == currentUserUid
                // Only the row matching currentUserUid gets ownerPhoto, which is the same photo
                // shown as "you" in the comparison section. Every other rider gets DefaultPhoto.
                // The organiser is found by comparing each uid with ride.ownerUid.
                ParticipantRow(rider = rider, isCurrentUser = isMe, isOwner = rider.uid == ride.ownerUid, photo = if (isMe) ownerPhoto else DefaultPhoto)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        SectionLabel(text = stringResource(R.string.ride_match_subtitle), color = colors.secondaryText)
        Spacer(modifier = Modifier.height(6.dp))
        PhotoComparisonSection(ownerName = ownerName, myPhoto = ownerPhoto, bikeTitle = bikeTitle, yourBikePhoto = bikePhoto, bikeSubtitle = bikeSubtitle)
        Spacer(modifier = Modifier.height(20.dp))
        // The label follows the same owner-first order as the tags. The owner sees a disabled
        // "your ride" button, a signed-out user (null uid) is asked to sign in, and everyone else
        // is asked to join.
        PrimaryButton(text = if (isOwner) stringResource(R.string.ride_your_ride) else if (currentUserUid == null) stringResource(R.string.ride_sign_in) else stringResource(R.string.ride_join), onClick = onAction, enabled = !isOwner)
        Text(text = stringResource(R.string.ride_no_fee), modifier = Modifier.padding(top = 12.dp), color = colors.secondaryText, style = AppTypography.caption)
        // The error line appears under the fee note only while the state flag is set.
        if (showError) {
            Text(text = stringResource(R.string.ride_join_error), modifier = Modifier.padding(top = 10.dp), color = colors.error, style = AppTypography.caption)
        }
    }
}

/**
 * Only the organiser gets a highlight ring. The "you" tag takes priority over the organiser tag,
 * so an organiser viewing their own ride sees only "you". The joined label is shown on every row
 * except the current user's.
 */
@Composable
fun ParticipantRow(
    rider: Rider,
    isCurrentUser: Boolean,
    isOwner: Boolean,
    photo: Photo
) {
    val colors = LocalAppColors.current
    Row(modifier = Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        RiderMedallion(name = rider.name, photo = photo, size = AvatarSize.Small, ringColor = if (isOwner) colors.highlight else null)
        Spacer(modifier = Modifier.width(11.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = rider.name, color = colors.primaryText, style = AppTypography.body)
            val tag = if (isCurrentUser) stringResource(R.string.ride_you_tag) else if (isOwner) stringResource(R.string.ride_organiser) else null
            tag?.let {
                Text(text = it, color = colors.accent, style = AppTypography.caption)
            }
        }
        if (!isCurrentUser) {
            Text(text = stringResource(R.string.ride_joined_ago), color = colors.success, style = AppTypography.caption)
        }
    }
}

/**
 * The value uses display type at 26sp. The caption sits next to it, bottom-aligned, with 4dp of
 * bottom padding so it lines up near the value's baseline.
 */
@Composable
fun InfoField(value: String, label: String) {
    Row(verticalAlignment = Alignment.Bottom) {
        Text(text = value, color = LocalAppColors.current.primaryText, style = AppTypography.display.copy(fontSize = 26.sp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = label, color = LocalAppColors.current.secondaryText, modifier = Modifier.padding(bottom = 4.dp), style = AppTypography.caption)
    }
}

/**
 * Shown when the invite cannot be linked to a ride. It uses a muted link-off badge and a secondary
 * button that calls onBack.
 */
@Composable
fun UnlinkedPanel(onBack: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .border(BorderWidth, LocalAppColors.current.muted.copy(alpha = 0.4f), CircleShape)
                .background(LocalAppColors.current.muted.copy(alpha = 0.13f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.LinkOff,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = LocalAppColors.current.muted
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.ride_invite_invalid_title), color = LocalAppColors.current.primaryText, style = AppTypography.headline)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(R.string.ride_invite_invalid_caption), textAlign = TextAlign.Center, color = LocalAppColors.current.secondaryText, style = AppTypography.caption)
        Spacer(modifier = Modifier.height(24.dp))
        SecondaryButton(text = stringResource(R.string.ride_back), onClick = onBack)
    }
}

/**
 * ride may be null, and then the caption is formatted with an empty title. SignInScreen passes its
 * onDone as onBack, so the Done button here leads to the same place as the one in
 * ConfirmationPanel.
 */
@Composable
fun EmptyStatePanel(
    ride: SharedRide?,
    onBack: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .border(BorderWidth, LocalAppColors.current.success.copy(alpha = 0.4f), CircleShape)
                .background(LocalAppColors.current.success.copy(alpha = 0.14f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = LocalAppColors.current.success
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.ride_nothing_here), color = LocalAppColors.current.primaryText, style = AppTypography.headline)
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = stringResource(R.string.ride_nothing_here_caption, ride?.title.orEmpty()), textAlign = TextAlign.Center, color = LocalAppColors.current.secondaryText, style = AppTypography.body)
        Spacer(modifier = Modifier.height(28.dp))
        PrimaryButton(text = stringResource(R.string.ride_done), onClick = onBack)
    }
}
