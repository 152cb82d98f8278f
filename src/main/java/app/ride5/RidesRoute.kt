/*
 * Shows the Rides tab. RidesRoute collects the list state, section, query and error from
 * RidesViewModel, and wraps navigation and view-model calls into one RidesActions object that
 * RidesScreen uses for every tap. RidesScreen draws the section chips, the search field, the
 * scanner and any error, then picks its body by the RideListState case. For loaded rides, each
 * card keeps its own remembered menu and confirmation state. RideOptionsMenu lists a card's
 * options from RideActions.buildActions and sends leave and delete to the confirmation first,
 * while other options run straight through a RideActionListener.
 */
package app.ride5

import app.ride.ui.RideActionContent
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.geo.SearchPurpose
import app.ride.RideActions
import app.ride.RideMenuItem
import app.ride.ui.RideAction
import app.ride.ui.RideCardComponents
import app.ui.components.ChoiceChip
import app.ui.components.PrimaryButton
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * The Rides tab as a navigation destination: the sections (my rides, discover, joined, saved and
 * the history link), a search field, the ride scanner and the list of ride cards from
 * [RidesViewModel]. Cards open the ride, join it, share it or reschedule it through [nav].
 */
@Composable
fun RidesRoute(
    nav: NavController,
    modifier: Modifier = Modifier,
    viewModel: RidesViewModel = hiltViewModel(),
) {
    // The context is captured here for the share lambda; FLAG_ACTIVITY_NEW_TASK on the chooser
    // lets startActivity work even from a context that is not an activity.
    val context = LocalContext.current
    // Each flow is collected on its own, so a change in any one of them recomposes the route and
    // hands fresh values to RidesScreen.
    val state by viewModel.uiState.collectAsState()
    val mode by viewModel.mode.collectAsState()
    val query by viewModel.query.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on viewModel and nav, so the same RidesActions object survives recomposition and is
    // rebuilt only when either changes; the lambdas read the view model when they are called, not
    // when they are built.
    val actions = remember(viewModel, nav) {
        // History is not a list section: choosing it navigates to the history route and leaves the
        // current mode unchanged. Join needs a ride id and reschedule needs a trip id, and without
        // one the tap does nothing.
        RidesActions(
            onSelectTab = { tab -> if (tab == RideMode.History) nav.navigate("history") else viewModel.selectMode(tab) },
            onQueryChange = viewModel::setQuery,
            onOpenRide = { item ->
                when {
                    // A trip stored on this phone wins over a shared ride id, so an item with both
                    // opens the local detail route; an item with neither opens nothing.
                    item.tripId != null -> nav.navigate("ride_detail/local/${item.tripId}")
                    item.rideId != null -> nav.navigate("ride_detail/shared/${item.rideId}")
                }
            },
            onJoinRide = { item -> item.rideId?.let { nav.navigate("join/$it") } },
            onPlanRide = { nav.navigate("search?purpose=${SearchPurpose.Destination.value}") },
            onRideScanned = { rideId -> nav.navigate("join/$rideId") },
            onOpenHistory = { nav.navigate("history") },
            onDismissRide = RideItemHandler(viewModel, 0),
            onRescheduleRide = { item -> item.tripId?.let { nav.navigate("reschedule/$it") } },
            onShareRide = { rideId ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, viewModel.actions.buildRideLink(rideId))
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
            onDeleteRide = viewModel::deleteRide,
            onLeaveRide = viewModel::leaveRide,
            onRefresh = viewModel::refresh,
        )
    }
    // RidesScreen takes only plain values and the actions object, so it can be drawn without a
    // view model or a NavController.
    RidesScreen(state, mode, query, error, actions, modifier)
}

/** The Rides tab's content for [state] in section [mode]. */
@Composable
internal fun RidesScreen(
    state: RideListState,
    mode: RideMode,
    query: String,
    error: String?,
    actions: RidesActions,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = AppSpacing.screenHorizontal),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        Text(text = "Rides", style = AppTypography.headline, color = colors.textPrimary)
        // The row scrolls sideways, so each chip keeps its full label on a narrow screen.
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
            // The chips appear in this list's order. A chip is marked when its tab equals the
            // current mode, and tapping it goes through onSelectTab, which navigates away for
            // History instead of switching mode.
            for ((tab, label) in listOf(
                RideMode.MyRides to "My rides",
                RideMode.Discover to "Discover",
                RideMode.Joined to "Joined",
                RideMode.Saved to "Saved",
                RideMode.History to "History",
            )) {
                ChoiceChip(label, tab == mode, { actions.onSelectTab(tab) })
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(AppDimens.borderWidth, colors.border, AppShapes.small)
                .background(colors.surface, AppShapes.small)
                .padding(AppSpacing.medium),
        ) {
            BasicTextField(
                value = query,
                onValueChange = actions.onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTypography.body.copy(color = colors.textPrimary),
                cursorBrush = SolidColor(colors.accent),
            )
            // BasicTextField draws no hint of its own, so the placeholder is stacked over the
            // field in the same Box and disappears at the first typed character.
            if (query.isEmpty()) Text(text = "Search rides", style = AppTypography.body, color = colors.textMuted)
        }
        // A scanned ride id goes straight to the join route, as RidesRoute wires onRideScanned.
        RideScanner(onRideScanned = actions.onRideScanned)
        // The error line does not depend on state: it shows above whichever list body is drawn
        // below.
        if (error != null) Text(text = error, style = AppTypography.caption, color = colors.danger)
        // RideListState is sealed, so this when must cover each case; a new state does not compile
        // until it has a branch here.
        when (state) {
            // While idle, a card with no ride stands in as a placeholder, and its click handlers
            // do nothing.
            RideListIdle -> RideCardComponents.RideItem(ride = null, onClick = {}, onAction = {})
            is Empty -> Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                Text(text = state.message, style = AppTypography.title, color = colors.textPrimary)
                state.invitation?.let { Text(text = it, style = AppTypography.body, color = colors.textSecondary) }
                // Only the My rides section offers to plan a ride from the empty state; the button
                // opens search for a destination.
                if (mode == RideMode.MyRides) PrimaryButton(text = "Plan a ride", onClick = actions.onPlanRide)
            }
            is Unavailable -> Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                Text(text = state.message, style = AppTypography.title, color = colors.textPrimary)
                Text(text = state.reason, style = AppTypography.body, color = colors.textSecondary)
            }
            is Rides -> LazyColumn(verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)) {
                // items gets no key here, so each card's remembered menu, pending action and
                // confirmation state follow the list position, not the ride, when rides are added
                // or removed.
                items(state.rides) { item ->
                    // Only rides on this phone (with a trip) have the options menu.
                    var menuOpen by remember { mutableStateOf(false) }
                    // Leave and delete are asked again in a confirmation sheet before they run.
                    val confirming = remember { mutableStateOf(false) }
                    // Delete is only the starting value: every path that sets confirming first
                    // sets pending, so the sheet always shows the action that was chosen.
                    var pending by remember { mutableStateOf(app.ride.RideAction.Delete) }
                    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                    // The card's main button joins when the card's action is Join, and otherwise
                    // opens the ride like a tap on the card. Share appears only with a
                    // shareRideId, and leave appears only for joined rides.
                    RideCardComponents.RideItem(
                        ride = item.card,
                        onClick = { actions.onOpenRide(item) },
                        onAction = {
                            when (item.card.action) {
                                RideAction.Join -> actions.onJoinRide(item)
                                else -> actions.onOpenRide(item)
                            }
                        },
                        onOptions = if (item.tripId != null) ({ menuOpen = true }) else null,
                        onShare = item.shareRideId?.let { id -> { actions.onShareRide(id) } },
                        onLeave = if (item.joined) ({ pending = app.ride.RideAction.LeaveRide; confirming.value = true }) else null,
                    )
                    // The menu is drawn under its card. Leave and delete chosen there set pending
                    // and open the same confirmation as the card's own leave button.
                    RideOptionsMenu(menuOpen, item, actions, { pending = it; confirming.value = true }) { menuOpen = false }
                    if (confirming.value) {
                        // The sheet receives the confirming holder itself rather than its value;
                        // clearing it removes the sheet on the next recomposition, since this
                        // branch runs only while it is true.
                        val leaving = pending == app.ride.RideAction.LeaveRide
                        RideActionContent(leaving, item.card.title, RideActionListener(actions, item), pending, confirming)
                    }
                    }
                }
            }
        }
    }
}

/**
 * A card's options ([RideActions.buildActions]), listed under the card while open: a joined ride is
 * left, the rider's own is deleted or rescheduled, a missed one can be dismissed. Leave and delete
 * are handed to [onConfirm] (a confirmation, then the (actions, ride) listener), the rest go through
 * the (ride, actions) one.
 */
@Composable
private fun RideOptionsMenu(open: Boolean, item: RideListItem, actions: RidesActions, onConfirm: (app.ride.RideAction) -> Unit, onClose: () -> Unit) {
    // A closed menu draws nothing, so the option list is built only while the menu is open.
    if (!open) return
    val colors = LocalAppColors.current
    // buildActions receives whether the ride is joined, whether it was missed, whether it can be
    // shared, and true; the result is cast to RideMenuItem entries.
    @Suppress("UNCHECKED_CAST")
    val items = RideActions.buildActions(item.joined, item.missed, item.shareRideId != null, true) as List<RideMenuItem>
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.small)
            .background(colors.surface, AppShapes.small),
    ) {
        // Each entry is one full-width row. Disabled entries are drawn muted and ignore taps.
        for (entry in items) {
            Text(
                text = menuLabel(entry),
                color = if (entry.enabled) colors.textPrimary else colors.textMuted,
                style = AppTypography.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = entry.enabled) {
                        // The menu closes before the action runs, so an action that opens the
                        // confirmation sheet does not leave the menu showing above it.
                        onClose()
                        when (entry.action) {
                            // Delete and LeaveRide go through onConfirm, which sets the pending
                            // action and shows the confirmation. Every other action runs at once
                            // through a new RideActionListener built with the item first.
                            app.ride.RideAction.Delete, app.ride.RideAction.LeaveRide -> onConfirm(entry.action)
                            else -> RideActionListener(item, actions)(entry.action)
                        }
                    }
                    .padding(AppSpacing.medium),
            )
        }
    }
}
/**
 * Menu text for an entry is a fixed label per action, with the entry's note after a middle dot.
 * For example, Reschedule with the note "2 left" reads "Reschedule · 2 left", and a null action
 * with a note reads " · " plus the note.
 */
private fun menuLabel(entry: RideMenuItem): String {
    val label = when (entry.action) {
        app.ride.RideAction.Share -> "Share"
        app.ride.RideAction.Reschedule -> "Reschedule"
        app.ride.RideAction.RideDetails -> "Ride details"
        app.ride.RideAction.Dismiss -> "Dismiss"
        app.ride.RideAction.Delete -> "Delete ride"
        app.ride.RideAction.LeaveRide -> "Leave this ride"
        null -> ""
    }
    return entry.note?.let { "$label · $it" } ?: label
}
