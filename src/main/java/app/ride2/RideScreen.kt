/*
 * Draws the create-ride flow. CreateRideStepScreen chooses between a result screen for a saved
 * ride and one of the steps; for a step it shows a header, a hint, a step indicator and that
 * step's body. The draft, route state and route status all come in as parameters, and every edit
 * or navigation goes out through callbacks on CreateRideActions, so no draft data is kept here;
 * only scroll positions and the help toggle in CapacityHeader are remembered. The Route, Details
 * and WhoIsComing bodies end with StepFooter, whose Continue button depends on getStepError.
 * Review ends instead with a Create ride button that calls onPublish. RideSummary is shared by the
 * review step and the result screen.
 */
package app.ride2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.drawBehind
import app.history.RouteLinePainter
import app.location.FixAvailability
import app.ride.RideCapacity
import app.ride.RideTimes
import app.ride.RideVisibility
import app.ride.ui.DateTimePicker
import app.history.formatDuration
import app.ride4.statValueText
import app.ui.components.ChoiceChip
import app.ui.components.NavIcon
import app.ui.components.PrimaryButton
import app.ui.components.ScreenHeader
import app.ui.components.SecondaryButton
import app.ui.components.StatusRow
import app.ui.components.StatusTone
import app.ui.icons.DistanceIcon
import app.ui.icons.DurationIcon
import app.ui.icons.FinishIcon
import app.ui.icons.GroupIcon
import app.ui.icons.HelpIcon
import app.ui.icons.PeopleIcon
import app.ui.icons.StartIcon
import app.ui.icons.StopsIcon
import app.ui.icons.VisibilityIcon
import app.ui.theme.AppTheme
import app.ui.theme.AppType
import app.ui.theme.Corners
import app.ui.theme.Sizes
import app.ui.theme.Spacing

/**
 * Fixed height of the box in RouteStep that hosts the caller's mapContent.
 */
val MapHeight = 180.dp

/**
 * Used as the minimum height of the description field in DetailsStep, so that field starts taller
 * than InputField's default controlHeight.
 */
val LogoSize = 96.dp

/**
 * Used as the height of the route preview strip at the top of RideSummary, whether or not a line
 * is drawn in it.
 */
val ContentWidth = 120.dp

/**
 * Side length of the numbered circle drawn for each step in StepIndicator.
 */
val IconSize = 22.dp

/**
 * A tappable card with an icon above a label. When selected is true, the border, icon and label
 * switch to the accent colour and the background becomes the accent at 12% alpha. The caller's
 * modifier is applied before the border, so a Row weight passed in sizes the whole card.
 * WhoIsComingStep passes weight(1f) to two of these so they split the row evenly.
 */
@Composable
fun OptionCard(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = AppTheme.colors
    // Padding comes after clickable, so the whole card, padding included, responds to taps, and
    // defaultMinSize keeps it at least controlHeight tall.
    Column(
        modifier = modifier
            .border(Sizes.borderWidth, if (selected) colors.accent else colors.border, Corners.option)
            .background(if (selected) colors.accent.copy(alpha = 0.12f) else colors.surface, Corners.option)
            .clickable(onClick = onClick)
            .defaultMinSize(minHeight = Sizes.controlHeight)
            .padding(vertical = Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon carries no content description; the label text below it names the option.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconSize),
            tint = if (selected) colors.accent else colors.textSecondary,
        )
        Text(
            text = label,
            color = if (selected) colors.accent else colors.text,
            style = AppType.body,
        )
    }
}

/**
 * Entry point for one screen of the flow. The result is checked before the step, so a saved ride
 * replaces whatever step is current. routeMessage, canRetryRoute, routeError and mapContent reach
 * only the Route step, and result reaches only the Review step and ResultScreen.
 */
@Composable
fun CreateRideStepScreen(
    step: CreateRideStep,
    draft: CreateRideDraft,
    result: RouteState,
    actions: CreateRideActions,
    modifier: Modifier,
    routeMessage: String?,
    canRetryRoute: Boolean,
    routeError: FixAvailability?,
    mapContent: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    // A saved ride shows the result instead of a step.
    if (result is Published || result is ShareOutcome.TripSavedButNotLinked) {
        // Returning here stops the step layout below from also being composed on the same screen.
        ResultScreen(draft, result, actions, modifier)
        return
    }
    // verticalScroll comes before the padding, so the horizontal and bottom padding sit inside the
    // scrolled content. This leaves space under the last control once the column is scrolled to
    // the end.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.screen)
            .padding(bottom = Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // The first step has no earlier step, so its header shows Close and calls onBack to leave
        // the flow. Every later step shows Back and calls onStepBack.
        val isFirstStep = step == CreateRideStep.Route
        ScreenHeader(
            if (isFirstStep) NavIcon.Close else NavIcon.Back,
            { if (isFirstStep) actions.onBack() else actions.onStepBack() },
            Modifier.padding(top = Spacing.lg),
            step.title,
        )
        // This when is an expression over every step with no else, so a new CreateRideStep value
        // will not compile until it has a hint here.
        val hint = when (step) {
            CreateRideStep.Route -> "Check the route, and change it if you want to."
            CreateRideStep.Details -> "Give the ride a name, and say when it leaves."
            CreateRideStep.WhoIsComing -> "Decide who can come, and who can find it."
            CreateRideStep.Review -> "One last look before you make it."
        }
        Text(text = hint, color = colors.textSecondary, style = AppType.caption)
        // StepIndicator receives onStep, so tapping an earlier step jumps straight to it rather
        // than stepping back one at a time.
        StepIndicator(step, actions.onStep)
        when (step) {
            CreateRideStep.Route -> RouteStep(draft, routeMessage, canRetryRoute, routeError, actions, mapContent)
            CreateRideStep.Details -> DetailsStep(draft, actions)
            CreateRideStep.WhoIsComing -> WhoIsComingStep(draft, actions)
            CreateRideStep.Review -> ReviewStep(draft, result, actions)
        }
    }
}

/**
 * Collects the ride's name, optional description and start date and time. Each edit goes straight
 * to its callback, and the field shows whatever draft value comes back.
 */
@Composable
fun DetailsStep(draft: CreateRideDraft, actions: CreateRideActions) {
    val colors = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionLabel("Ride name")
        InputField(draft.title, actions.onTitle, "Name this ride")
        // The caption previews the fallback name, built by formatRoute from the origin and
        // destination names and wrapped in curly quotes. It is shown whether or not a title has
        // already been typed.
        Text(
            text = "Leave it blank and we'll call it \u201c" +
                formatRoute(draft.originName, draft.destinationName) + "\u201d.",
            color = colors.textSecondary,
            style = AppType.caption,
        )
        SectionLabel("Description (optional)")
        InputField(
            draft.description,
            actions.onDescription,
            "What are the roads like? Where will you stop?",
            LogoSize,
        )
        // The picker gets both startDate and startAtMillis and reports date and time changes
        // through separate callbacks.
        DateTimePicker(draft.startDate, draft.startAtMillis, actions.onDate, actions.onTime)
        // The step is passed explicitly, so this footer always checks the Details rules, whatever
        // step the caller thinks is current.
        StepFooter(CreateRideStep.Details, draft, actions)
    }
}

/**
 * Kotlin's uppercase() does not depend on the device locale, so "Ride name" always becomes "RIDE
 * NAME".
 */
@Composable
fun SectionLabel(text: String) {
    val upper = text.uppercase()
    val colors = AppTheme.colors
    Text(text = upper, color = colors.textSecondary, style = AppType.overline)
}

/**
 * The section label for group size, with a help icon that shows or hides one line of explanation.
 * showHelp is remembered only while this composable is in the composition. WhoIsComingStep shows
 * it only for group rides, so switching to Just me and back hides the help again.
 */
@Composable
fun CapacityHeader() {
    val colors = AppTheme.colors
    var showHelp by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        // The whole row, label included, toggles the help. The icon's content description names
        // the action the next tap will perform.
        Row(
            modifier = Modifier
                .clickable { showHelp = !showHelp }
                .defaultMinSize(minHeight = Sizes.iconSize),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionLabel("How many can join?")
            Icon(
                imageVector = HelpIcon,
                contentDescription = if (showHelp) "Hide explanation" else "What does this count?",
                modifier = Modifier.size(Sizes.smallIconSize),
                tint = if (showHelp) colors.accent else colors.textMuted,
            )
        }
        if (showHelp) {
            Text(
                text = "You're the organiser \u2014 the count is riders joining you.",
                color = colors.textSecondary,
                style = AppType.caption,
            )
        }
    }
}

/**
 * Shows the Continue button for a step. getStepError runs on every composition with the current
 * draft, so the button enables as soon as the draft satisfies the step. The reason text is shown
 * only when there is a problem and hideHint is false. RouteStep sets hideHint while a route
 * message is on screen, so the rider does not see two explanations at once.
 */
@Composable
fun StepFooter(
    step: CreateRideStep,
    draft: CreateRideDraft,
    actions: CreateRideActions,
    hideHint: Boolean = false,
) {
    val colors = AppTheme.colors
    // Why the step can't be continued yet, or null when it can.
    val problem = getStepError(step, draft)
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        // onNext can only fire while getStepError returns null, because a disabled button ignores
        // taps.
        PrimaryButton("Continue", onClick = actions.onNext, enabled = problem == null)
        if (!hideHint && problem != null) {
            Text(text = problem, color = colors.textSecondary, style = AppType.caption)
        }
    }
}

/**
 * A bordered, controlled text field: it always shows the value passed in, so typed text appears
 * only when the caller stores it and passes it back. The placeholder is drawn in the same Box
 * after the text field, so it overlays the field's top-left corner.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    minHeight: Dp = Sizes.controlHeight,
) {
    val colors = AppTheme.colors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .border(Sizes.borderWidth, colors.border, Corners.field)
            .background(colors.surface, Corners.field)
            .padding(Spacing.md),
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = AppType.body.copy(color = colors.text),
            cursorBrush = SolidColor(colors.accent),
        )
        // The placeholder disappears as soon as value is non-empty, e.g. after the first typed
        // character comes back from the caller.
        if (value.isEmpty()) {
            Text(text = placeholder, color = colors.textMuted, style = AppType.body)
        }
    }
}

/**
 * One line of summary information beside a small icon. When plainText is true, the text is shown
 * as given in bodyStrong. When false, it first goes through statValueText and uses the body style.
 * Either way the text is cut to one line.
 */
@Composable
fun InfoRow(icon: ImageVector, text: String, plainText: Boolean = true) {
    val colors = AppTheme.colors
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.smallIconSize),
            tint = colors.textSecondary,
        )
        if (plainText) {
            Text(text = text, color = colors.text, maxLines = 1, style = AppType.bodyStrong)
        } else {
            Text(text = statValueText(text), color = colors.text, maxLines = 1, style = AppType.body)
        }
    }
}

/**
 * Shown instead of the steps once the ride is saved. The status line depends on the result type: a
 * Published ride with a shareLink reads "Shared", a Published ride without one reads "Saved on
 * your phone", and TripSavedButNotLinked shows its own message.
 */
@Composable
fun ResultScreen(
    draft: CreateRideDraft,
    result: RouteState,
    actions: CreateRideActions,
    modifier: Modifier,
) {
    val colors = AppTheme.colors
    // The safe cast yields null for TripSavedButNotLinked and for a Published ride without a link.
    // In both cases only the Open the ride button is offered.
    val shareUrl = (result as? Published)?.shareLink
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        Text(text = "Your ride is ready", color = colors.text, style = AppType.headline)
        RideSummary(draft)
        if (result is Published) {
            if (result.shareLink != null) {
                StatusRow(StatusTone.Ready, "Shared")
                Text(
                    text = "Anyone with the link can open it.",
                    color = colors.textSecondary,
                    style = AppType.body,
                )
            } else {
                StatusRow(StatusTone.Ready, "Saved on your phone")
                Text(
                    text = "Only people you invite can open it.",
                    color = colors.textSecondary,
                    style = AppType.body,
                )
            }
        } else if (result is ShareOutcome.TripSavedButNotLinked) {
            StatusRow(StatusTone.Partial, "Saved, not shared")
            Text(text = result.message, color = colors.textSecondary, style = AppType.body)
            // The sign-in button appears only when the partial save reports isOffline. Otherwise
            // the rider just sees the message.
            if (result.isOffline) {
                SecondaryButton("Sign in to share", onClick = actions.onSignIn)
            }
        }
        if (shareUrl != null) {
            // shareUrl is a non-null local here, so the lambda passes a String to onShare without
            // reading result again.
            PrimaryButton("Share", onClick = { actions.onShare(shareUrl) })
            SecondaryButton("Open the ride", onClick = actions.onDone)
        } else {
            PrimaryButton("Open the ride", onClick = actions.onDone)
        }
    }
}

/**
 * The last step has no StepFooter; its only button calls onPublish. It shows a spinner while
 * result is RouteState.Saving and a danger row when the save ended in TripSaveFailed.
 */
@Composable
fun ReviewStep(draft: CreateRideDraft, result: RouteState, actions: CreateRideActions) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        RideSummary(draft)
        if (result is ShareOutcome.TripSaveFailed) {
            StatusRow(StatusTone.Danger, "We couldn't save this ride on your phone")
        }
        PrimaryButton("Create ride", onClick = actions.onPublish, loading = result is RouteState.Saving)
    }
}

/**
 * The ride card used by the review step and the result screen: a route preview strip on top, then
 * the title, departure time and one InfoRow per fact. Optional facts (stops, distance, riding
 * time) get a row only when present.
 */
@Composable
fun RideSummary(draft: CreateRideDraft) {
    val colors = AppTheme.colors
    val stops = draft.stops
    // The route line runs from the start (if known) through the stops to the destination.
    val route = if (stops.isEmpty() && (draft.originLat == null || draft.originLon == null)) {
        null
    } else {
        // Worked example: with an origin and one stop, the list is origin, stop, destination,
        // three points in that order. An origin with a null latitude or longitude is left out, so
        // a ride with no origin but one stop draws stop to destination.
        val points = buildList {
            val startLat = draft.originLat
            if (startLat != null) {
                val startLng = draft.originLon
                if (startLng != null) {
                    add(startLat to startLng)
                }
            }
            for (stop in stops) {
                add(stop.lat to stop.lon)
            }
            add(draft.destinationLat to draft.destinationLon)
        }
        if (points.size < 2) null else points
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(Sizes.borderWidth, colors.border, Corners.card)
            .background(colors.surface, Corners.card),
    ) {
        // The route line is drawn from the worked-out route, else from start, stops and
        // destination; with fewer than two points the preview stays blank.
        val line = draft.routePoints.takeIf { it.size >= 2 } ?: route
        val lineColor = colors.accent
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ContentWidth)
                .let { base ->
                    if (line != null) {
                        // The painter is remembered by line and colour, so it is rebuilt only when
                        // one of them changes. The colour's packed ULong value is passed as Long
                        // bits.
                        val onDraw = remember(line, lineColor) { RouteLinePainter(line, lineColor.value.toLong()) }
                        base.drawBehind(onDraw)
                    } else {
                        base
                    }
                },
        )
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // A null displayTitle shows an empty title, and the text is capped at two lines.
            Text(text = draft.displayTitle.orEmpty(), color = colors.text, maxLines = 2, style = AppType.title)
            val departureAt = draft.startAtMillis
            // The time is formatted by RideTimes only when startAtMillis is set. Without it the
            // card says "No date yet" rather than showing a placeholder time.
            val departureText = if (departureAt != null) {
                RideTimes.formatRideTime(departureAt)
            } else {
                "No date yet"
            }
            Text(text = departureText, color = colors.text, style = AppType.body)
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // A null originName reads "Where you are".
                InfoRow(StartIcon, draft.originName ?: "Where you are", plainText = false)
                InfoRow(FinishIcon, draft.destinationName, plainText = false)
                if (stops.isNotEmpty()) {
                    InfoRow(
                        StopsIcon,
                        if (stops.size == 1) "1 stop" else "${stops.size} stops",
                        plainText = false,
                    )
                }
                val distanceKm = draft.distanceKm
                if (distanceKm != null) {
                    // The distance is shown as it is stored, followed by " km". This row keeps
                    // plainText true, so it skips statValueText.
                    InfoRow(DistanceIcon, "$distanceKm km")
                }
                val durationMinutes = draft.ridingMinutes
                if (durationMinutes != null) {
                    // ridingMinutes is widened to Long before formatting.
                    InfoRow(DurationIcon, formatDuration(durationMinutes.toLong()), plainText = false)
                }
                // A solo ride reads "Just you" whatever maxRiders holds. A group ride with a limit
                // builds RideCapacity from maxRiders and 0 and shows its seatsLeftLabel. A group
                // ride with no limit reads "Anyone can join".
                val whoCanJoin = if (draft.isSolo) {
                    "Just you"
                } else {
                    draft.maxRiders?.let { RideCapacity(it, 0).seatsLeftLabel() } ?: "Anyone can join"
                }
                InfoRow(PeopleIcon, whoCanJoin, plainText = false)
                // Exhaustive over the three visibility values, so a new RideVisibility must be
                // given text here.
                val visibilityText = when (draft.visibility) {
                    RideVisibility.PUBLIC -> "Anyone can find it"
                    RideVisibility.UNLISTED -> "People with the link"
                    RideVisibility.INVITE_ONLY -> "People you invite"
                }
                InfoRow(VisibilityIcon, visibilityText, plainText = false)
            }
        }
    }
}

/**
 * The first step. It hosts the map, one route status area, the stop and destination editor, and
 * the footer.
 */
@Composable
fun RouteStep(
    draft: CreateRideDraft,
    routeMessage: String?,
    canRetryRoute: Boolean,
    routeError: FixAvailability?,
    actions: CreateRideActions,
    mapContent: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MapHeight)
                .background(colors.surfaceVariant, Corners.card)
                .clip(Corners.card),
        ) {
            mapContent()
        }
        // Only one status shows at a time: a location error takes priority over routeMessage,
        // which takes priority over the "Working out the route" row. That last row appears only
        // while the draft is not yet routed and there is no message or error.
        if (routeError != null) {
            RouteErrorCard(routeError, actions.onFixLocation, actions.onDismissLocation)
        } else if (routeMessage != null) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                StatusRow(StatusTone.NotReady, routeMessage)
                // The retry button appears only when canRetryRoute is set, so a message can be
                // shown with no action.
                if (canRetryRoute) {
                    SecondaryButton("Try again", onClick = actions.onRetryRoute)
                }
            }
        } else if (!draft.isRouted) {
            StatusRow(StatusTone.NotReady, "Working out the route\u2026")
        }
        RouteEditor(draft, actions)
        if (draft.isRouted) {
            Text(text = "Worked out on your phone.", color = colors.textSecondary, style = AppType.caption)
        }
        // hideHint follows routeMessage alone. With only a routeError or the working-out row
        // showing, the footer can still show its own reason.
        StepFooter(CreateRideStep.Route, draft, actions, hideHint = routeMessage != null)
    }
}

/**
 * One cell per CreateRideStep entry in declaration order, each given equal width by weight and
 * numbered ordinal + 1. Example: if current has ordinal 2, cells 1 and 2 are in the text colour
 * and tappable, cell 3 is in the accent colour and not tappable, and any later cells are muted and
 * disabled.
 */
@Composable
fun StepIndicator(current: CreateRideStep, onStepSelected: (CreateRideStep) -> Unit) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (item in CreateRideStep.entries) {
            val reached = item.ordinal <= current.ordinal
            val isCurrent = item == current
            val tint = if (isCurrent) {
                colors.accent
            } else if (reached) {
                colors.text
            } else {
                colors.textMuted
            }
            // Only earlier steps can be revisited.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = Sizes.controlHeight)
                    .clickable(enabled = reached && !isCurrent) { onStepSelected(item) },
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(IconSize)
                        .background(if (isCurrent) colors.accent else colors.surfaceVariant, Corners.pill),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = (item.ordinal + 1).toString(),
                        color = if (isCurrent) colors.onAccent else tint,
                        style = AppType.label,
                    )
                }
                Text(text = item.label, color = tint, maxLines = 1, style = AppType.label)
            }
        }
    }
}

/**
 * A full-width selectable card for one visibility value. It counts as selected when option equals
 * selected. A tap always calls onSelect with its own option, even when it is already selected.
 */
@Composable
fun VisibilityOption(
    option: RideVisibility,
    title: String,
    description: String,
    selected: RideVisibility,
    onSelect: (RideVisibility) -> Unit,
) {
    val colors = AppTheme.colors
    val isSelected = option == selected
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(Sizes.borderWidth, if (isSelected) colors.accent else colors.border, Corners.option)
            .background(colors.surface, Corners.option)
            .clickable { onSelect(option) }
            .padding(Spacing.md),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(
            text = title,
            color = if (isSelected) colors.accent else colors.text,
            style = AppType.body,
        )
        Text(text = description, color = colors.textSecondary, style = AppType.caption)
    }
}

/**
 * The two capacity cards are highlighted from draft.isSolo. A tap sends a rider limit instead: 0
 * for Just me and null for Group. The limit chips and visibility choices appear only for group
 * rides, but the footer appears in both modes.
 */
@Composable
fun WhoIsComingStep(draft: CreateRideDraft, actions: CreateRideActions) {
    val colors = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
        SectionLabel("Capacity")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            OptionCard(PeopleIcon, "Just me", draft.isSolo, { actions.onMaxRiders(0) }, Modifier.weight(1f))
            OptionCard(GroupIcon, "Group", !draft.isSolo, { actions.onMaxRiders(null) }, Modifier.weight(1f))
        }
        if (draft.isSolo) {
            StatusRow(StatusTone.Ready, "Just you \u2014 this ride stays on your phone")
        } else {
            CapacityHeader()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // A chip is selected when maxRiders equals its limit, with null matching
                // Unlimited. Example: maxRiders 5 highlights "5", while a limit not in this list,
                // such as 7, highlights no chip.
                for ((label, limit) in listOf("Unlimited" to null, "3" to 3, "5" to 5, "10" to 10)) {
                    ChoiceChip(label, draft.maxRiders == limit, { actions.onMaxRiders(limit) })
                }
            }
            SectionLabel("Who can find this ride?")
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                VisibilityOption(
                    RideVisibility.INVITE_ONLY,
                    "Only people you invite",
                    "Nobody else can open it",
                    draft.visibility,
                    actions.onVisibility,
                )
                VisibilityOption(
                    RideVisibility.UNLISTED,
                    "Only people with the link",
                    "It won't show up anywhere \u2014 you share it yourself",
                    draft.visibility,
                    actions.onVisibility,
                )
                VisibilityOption(
                    RideVisibility.PUBLIC,
                    "Anyone",
                    "It can show up when other riders go looking",
                    draft.visibility,
                    actions.onVisibility,
                )
            }
        }
        StepFooter(CreateRideStep.WhoIsComing, draft, actions)
    }
}

/**
 * The route being created: the destination (with a button to change it) and the stops in order,
 * each of which can be moved up or removed, with a button that adds one (search or the map).
 */
@Composable
fun RouteEditor(draft: CreateRideDraft, actions: CreateRideActions) {
    // The stops section comes before the destination. Each stop row passes its list index to the
    // callbacks. For example, Up on the third stop calls onMoveStop(2, 1). The first stop has no
    // Up, and every stop has Remove.
    val colors = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        SectionLabel("Stops")
        // With no stops, only this caption and the Add a stop link are shown above the
        // destination.
        if (draft.stops.isEmpty()) {
            Text(text = "No stops on the way", color = colors.textSecondary, style = AppType.caption)
        }
        draft.stops.forEachIndexed { index, stop ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(Sizes.borderWidth, colors.border, Corners.field)
                    .background(colors.surface, Corners.field)
                    .padding(Spacing.sm),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(imageVector = StopsIcon, contentDescription = null, modifier = Modifier.size(Sizes.smallIconSize), tint = colors.textSecondary)
                Text(text = stop.name, color = colors.text, maxLines = 1, style = AppType.body, modifier = Modifier.weight(1f))
                if (index > 0) {
                    Text(
                        text = "Up",
                        color = colors.accent,
                        style = AppType.label,
                        modifier = Modifier.clickable { actions.onMoveStop(index, index - 1) },
                    )
                }
                Text(
                    text = "Remove",
                    color = colors.accent,
                    style = AppType.label,
                    modifier = Modifier.clickable { actions.onRemoveStop(index) },
                )
            }
        }
        // Adding a stop is handed entirely to onPickStop; nothing is added to the list here.
        Text(
            text = "Add a stop",
            color = colors.accent,
            style = AppType.label,
            modifier = Modifier.clickable(onClick = actions.onPickStop),
        )
        SectionLabel("Destination")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            InfoRow(FinishIcon, draft.destinationName)
            // The weighted spacer takes the free width and pushes Change to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "Change",
                color = colors.accent,
                style = AppType.label,
                modifier = Modifier.clickable(onClick = actions.onChangeDestination),
            )
        }
    }
}

/**
 * Why the route can't start from the rider's position ([error]), with a button that fixes it
 * ([onResolve]: ask for permission, open location settings) and one to go on without it.
 */
@Composable
fun RouteErrorCard(error: FixAvailability, onResolve: () -> Unit, onDismiss: () -> Unit) {
    val colors = AppTheme.colors
    // Every FixAvailability value gets a message and a button label, Available included, so the
    // card still renders if it is passed Available. The main button calls onResolve in every case;
    // only its label changes.
    val (message, fix) = when (error) {
        FixAvailability.PermissionMissing -> "We need your location to start the route from where you are." to "Allow location"
        FixAvailability.PermissionBlocked -> "Location is blocked for this app. Turn it on in settings." to "Open settings"
        FixAvailability.ServicesOff -> "Location is switched off on your phone." to "Turn on location"
        FixAvailability.NoFixYet -> "We haven't found where you are yet." to "Try again"
        FixAvailability.Available -> "Your location is available." to "Continue"
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(Sizes.borderWidth, colors.border, Corners.card)
            .background(colors.surface, Corners.card)
            .padding(Spacing.md),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        StatusRow(StatusTone.NotReady, message)
        PrimaryButton(fix, onClick = onResolve)
        // "Not now" calls onDismiss, leaving it to the caller whether the route goes on without
        // the rider's position.
        SecondaryButton("Not now", onClick = onDismiss)
    }
}
