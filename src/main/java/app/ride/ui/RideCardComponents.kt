/*
 * Draws one ride card, or a loading placeholder of the same shape when no ride is given. RideItem
 * is the entry point. It builds one card modifier (dimming, border, surface fill), shows
 * RideTypeContent for a null ride, and otherwise resolves the ride image once through
 * LocalRideImageResolver. It then lays out either the tall Feature column (image, header, facts,
 * tags, readiness, action area) or a compact row (thumbnail, header, facts), and overlays the
 * options button in the top end corner. Every composable reads its colors from LocalRideColors,
 * and the plain integer constants become dp only where they are used.
 */
package app.ride.ui

import app.ui.components.PrimaryActionButton
import app.ui.components.SecondaryActionButton
import app.ui.components.SkeletonBox
import app.ui.components.SkeletonLine
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.icons.CheckIcon
import app.ui.icons.MoreIcon
import media.PlaceholderImage
import app.ui.components.ReadinessChip
import app.ui.icons.ShareIcon
import app.ui.components.richText
import app.ui.theme.LocalRideColors
import app.ui.theme.RideShapes
import app.ui.theme.RideSizes
import app.ui.theme.RideSpacing
import app.ui.theme.RideTypography

/** Composables that make up a ride card and its loading placeholder. */
object RideCardComponents {
    /**
     * Used as the height in dp of the image skeleton in the Feature placeholder, not as a width.
     */
    const val CardWidth = 200
    /**
     * Fixed height in dp of a Feature card's image when the resolved image is a PlaceholderImage.
     */
    const val PanelWidth = 120
    /**
     * Side in dp of the square thumbnail in compact cards and of its skeleton.
     */
    const val ChipHeight = 88

    /**
     * Used only as the height in dp of the first skeleton line, which stands in for the title.
     */
    const val SpacingSmall = 20
    
    /**
     * Used only as the width in dp of that first skeleton line.
     */
    const val SpacingMedium = 200
    
    const val SpacingLarge = 40
    
    /**
     * End padding in dp of a compact card's text column while an options handler is set, so the 32
     * dp keep text out from under the button; with no handler the padding is 0.
     */
    const val IconSize = 32
    
    /**
     * Width in dp of the second skeleton line in both placeholder layouts.
     */
    const val LabelWidth = 140

    /**
     * Action area of a ride card. A joined ride shows its joined state with an
     * optional leave button; any other ride shows its action, an optional share
     * button and the footnote.
     */
    @Composable
    fun RideCard(
        ride: RideCardModel,
        onClick: () -> Unit,
        style: ActionStyle,
        onShare: (() -> Unit)?,
        onLeave: (() -> Unit)?,
    ) {
        val colors = LocalRideColors.current

        // A joined ride never reaches the else branch, so the action-button logic below never sees
        // Joined.
        if (ride.action == RideAction.Joined) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(RideSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(CheckIcon, null, Modifier.size(RideSizes.icon), tint = colors.accent)
                Text("Joined", color = colors.accent, style = RideTypography.label)
                // The weighted spacer takes all leftover width, pushing the leave button to the
                // end edge.
                Spacer(Modifier.weight(1f))
                if (onLeave != null) {
                    // clickable comes before padding in the chain, so the padded area responds to
                    // taps, and defaultMinSize keeps the button at least touch-target tall.
                    Box(
                        modifier = Modifier
                            .border(RideSizes.border, colors.outline, RideShapes.button)
                            .clickable(onClick = onLeave)
                            .defaultMinSize(minHeight = RideSizes.touchTarget)
                            .padding(horizontal = RideSpacing.large),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("Leave ride", color = colors.onSurfaceVariant, style = RideTypography.caption)
                    }
                }
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(RideSpacing.extraSmall)) {
                // Intrinsic height lets the share button match the action button's height.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(RideSpacing.small),
                ) {
                    // The weight gives the action button all width the share button leaves over.
                    Box(Modifier.weight(1f)) {
                        val action = ride.action
                        // The Joined check can never be true here. In practice View and ViewOnly
                        // get the outlined button and every other action gets the styled button,
                        // e.g. a View action goes to showOutlinedButton.
                        if (action != RideAction.ViewOnly && action != RideAction.View && action != RideAction.Joined) {
                            showStyledButton(action.label, onClick, enabled = ride.actionEnabled, style = style)
                        } else {
                            showOutlinedButton(action.label, onClick, enabled = ride.actionEnabled)
                        }
                    }
                    if (onShare != null) {
                        ShareButton(ShareIcon, onShare, Modifier.fillMaxHeight())
                    }
                }

                // The footnote appears only when the model carries one.
                ride.actionNote?.let {
                    Text(it, color = colors.onSurfaceVariant, style = RideTypography.caption)
                }
            }
        }
    }

    /**
     * Options button of a ride card; nothing is shown without a handler.
     */
    @Composable
    fun RideActionButton(
        onClick: (() -> Unit)?,
        featured: Boolean,
        modifier: Modifier,
    ) {
        val colors = LocalRideColors.current
        // Without a handler nothing is composed, so the button neither takes space nor receives
        // taps.
        if (onClick == null) return
        // RideItem passes true only for Feature density. Both variants are touch-target sized but
        // differ in tint: onSurface for featured, onSurfaceVariant otherwise.
        if (featured) {
            RideOptionsButton(MoreIcon, onClick, modifier)
        } else {
            IconButton(onClick = onClick, modifier = modifier.size(RideSizes.touchTarget)) {
                Icon(MoreIcon, contentDescription = "Ride options", tint = colors.onSurfaceVariant)
            }
        }
    }

    /**
     * Title and optional ownership tag on one row, with an optional one-line subtitle below.
     */
    @Composable
    fun RideHeader(ride: RideCardModel) {
        val colors = LocalRideColors.current

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(RideSpacing.extraSmall),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(RideSpacing.small)) {
                // The weight lets the title shrink and ellipsize after two lines while the
                // ownership tag keeps its natural width at the end.
                Text(
                    ride.title,
                    Modifier.weight(1f),
                    color = colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = RideTypography.title,
                )

                ride.ownership?.let {
                    RideTagLabel(it)
                }
            }

            // The subtitle is composed only when present, so the column has no empty gap without
            // one.
            ride.subtitle?.let {
                Text(
                    it,
                    color = colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RideTypography.caption,
                )
            }
        }
    }

    /**
     * Icon followed by a single-line label. With plainText false the label goes through richText
     * and uses the body style instead of the detail style.
     */
    @Composable
    fun IconLabel(icon: ImageVector, label: String, plainText: Boolean = true) {
        val colors = LocalRideColors.current
        Row(
            horizontalArrangement = Arrangement.spacedBy(RideSpacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(RideSizes.smallIcon), tint = colors.onSurfaceVariant)
            if (plainText) {
                Text(label, color = colors.onSurface, maxLines = 1, style = RideTypography.detail)
            } else {
                Text(richText(label), color = colors.onSurface, maxLines = 1, style = RideTypography.body)
            }
        }
    }

    /**
     * FlowRow wraps whatever RideFacts emits onto further lines when width runs out, with large
     * gaps between items and small gaps between lines.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun RideDivider(ride: RideCardModel) {
        val colors = LocalRideColors.current
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(RideSpacing.large),
            verticalArrangement = Arrangement.spacedBy(RideSpacing.small),
        ) {
            RideFacts(ride, colors)
        }
    }

    /**
     * The caller's modifier comes first, so its alignment and padding place the badge, and that
     * padding lies outside the badge's own fill. The scrim at 0.82 alpha keeps the label readable
     * over the image.
     */
    @Composable
    fun MissedBadge(modifier: Modifier) {
        val colors = LocalRideColors.current
        Text(
            text = "Missed", modifier = modifier
                .background(colors.scrim.copy(alpha = 0.82f), RideShapes.chip)
                .border(RideSizes.border, colors.outline, RideShapes.chip)
                .padding(horizontal = RideSpacing.small, vertical = RideSpacing.extraSmall),
            color = colors.onSurface,
            style = RideTypography.badge,
        )
    }

    /**
     * MyRide is drawn in the accent color and any other ownership in onSurfaceVariant. The border
     * uses the same color at 45% alpha.
     */
    @Composable
    fun RideTagLabel(ownership: Ownership) {
        val colors = LocalRideColors.current
        val color = if (ownership == Ownership.MyRide) colors.accent else colors.onSurfaceVariant
        val label = ownership.label
        Text(
            label,
            Modifier
                .border(RideSizes.border, color.copy(alpha = 0.45f), RideShapes.chip)
                .padding(horizontal = RideSpacing.small, vertical = RideSpacing.extraSmall),
            color = color,
            maxLines = 1,
            style = RideTypography.badge,
        )
    }

    /**
     * widthIn keeps the button at least touch-target wide. The border precedes the background in
     * the chain, so it is drawn over the fill.
     */
    @Composable
    fun ShareButton(icon: ImageVector, onClick: () -> Unit, modifier: Modifier) {
        val colors = LocalRideColors.current
        IconButton(
            onClick = onClick,
            modifier = modifier
                .widthIn(min = RideSizes.touchTarget)
                .border(RideSizes.border, colors.outline, RideShapes.button)
                .background(colors.surfaceVariant, RideShapes.button),
        ) {
            Icon(icon, contentDescription = "Share this ride", tint = colors.onSurface)
        }
    }

    /**
     * Featured options button, with an onSurface tint and touch-target size.
     */
    @Composable
    fun RideOptionsButton(icon: ImageVector, onClick: () -> Unit, modifier: Modifier) {
        val colors = LocalRideColors.current
        IconButton(onClick = onClick, modifier = modifier.size(RideSizes.touchTarget)) {
            Icon(icon, contentDescription = "Ride options", tint = colors.onSurface)
        }
    }

    /** Full ride card; a null ride shows the loading placeholder instead. */
    @Composable
    fun RideItem(
        ride: RideCardModel?,
        onClick: () -> Unit,
        onAction: () -> Unit,
        modifier: Modifier = Modifier,
        layoutDensity: LayoutDensity = LayoutDensity.Feature,
        style: ActionStyle = ActionStyle.Identity,
        onOptions: (() -> Unit)? = null,
        onShare: (() -> Unit)? = null,
        onLeave: (() -> Unit)? = null,
    ) {
        // alpha precedes border and background, so the dimming covers the whole card, border
        // included. A null ride is never dimmed.
        val colors = LocalRideColors.current
        // Missed rides are dimmed.
        val cardModifier = modifier
            .fillMaxWidth()
            .alpha(if (ride != null && ride.missed) 0.6f else 1f)
            .border(RideSizes.border, colors.outline, RideShapes.card)
            .background(colors.surface, RideShapes.card)

        // The placeholder gets the same card modifier, and the early return skips image resolution
        // for a missing ride.
        if (ride == null) {
            RideTypeContent(cardModifier, layoutDensity)
            return
        }

        val imageResolver = LocalRideImageResolver.current
        // Resolution runs again only when the image, its sources, its fallbacks or the resolver
        // change, not on every recomposition.
        val image = remember(ride.image, ride.imageSources, ride.imageFallbacks, imageResolver) {
            imageResolver.resolve(ride.image, ride.imageSources, ride.imageFallbacks)
        }

        Box(cardModifier) {
            // Feature gets the tall layout, and any other density falls to the compact row.
            when (layoutDensity) {
                LayoutDensity.Feature -> {
                    Column(Modifier.clickable(onClick = onClick)) {
                        // A placeholder image is given a fixed 120 dp height; any other image
                        // takes its own height.
                        val imageModifier = if (image is PlaceholderImage) {
                            Modifier.fillMaxWidth().height(PanelWidth.dp)
                        } else {
                            Modifier.fillMaxWidth().wrapContentHeight()
                        }
                        Box {
                            RideImage(image, imageModifier)
                            if (ride.missed) {
                                MissedBadge(Modifier.align(Alignment.TopStart).padding(RideSpacing.medium))
                            }
                        }
                        Column(
                            modifier = Modifier.padding(RideSpacing.large),
                            verticalArrangement = Arrangement.spacedBy(RideSpacing.medium),
                        ) {
                            RideHeader(ride)
                            RideDivider(ride)
                            // The tag row appears when there are tags or an overflow value, so an
                            // overflow with an empty list still shows.
                            if (ride.tags.isNotEmpty() || ride.tagOverflow != null) {
                                TagRow(ride.tags, overflow = ride.tagOverflow, size = ChipSize.Small)
                            }
                            ReadinessStatus(ride)
                            // Taps on the action area go to onAction, while taps on the rest of
                            // the card go to onClick.
                            RideCard(ride, onAction, style, onShare, onLeave)
                        }
                    }
                }
                else -> {
                    // clickable precedes padding, so the whole padded row is tappable.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onClick)
                            .padding(RideSpacing.medium),
                        horizontalArrangement = Arrangement.spacedBy(RideSpacing.medium),
                    ) {
                        Box {
                            RideImage(image, Modifier.size(ChipHeight.dp), RideShapes.chip)
                            if (ride.missed) {
                                MissedBadge(Modifier.align(Alignment.TopStart).padding(RideSpacing.extraSmall))
                            }
                        }
                        // Leaves room for the options button in the top end corner.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = if (onOptions != null) IconSize.dp else 0.dp),
                            verticalArrangement = Arrangement.spacedBy(RideSpacing.small),
                        ) {
                            RideHeader(ride)
                            RideDivider(ride)
                        }
                    }
                }
            }
            // Composed last in the Box, so it sits above the card content at the top end corner.
            // RideActionButton itself draws nothing when onOptions is null.
            RideActionButton(onOptions, layoutDensity == LayoutDensity.Feature, Modifier.align(Alignment.TopEnd))
        }
    }

    @Composable
    fun ReadinessStatus(ride: RideCardModel) {
        // Without a readiness value, no chip is shown.
        val readiness = ride.readiness ?: return
        // An explicit label from the model wins. Otherwise the text follows the readiness value,
        // and any value not listed reads "Readiness unknown".
        val label = ride.readinessLabel ?: when (readiness) {
            Readiness.Ready -> "Ready offline"
            Readiness.Partial -> "Partly ready"
            Readiness.NotReady -> "Not ready offline"
            else -> "Readiness unknown"
        }
        ReadinessChip(readiness, label)
    }

    /** Loading placeholder shaped like a ride card of the given density. */
    @Composable
    fun RideTypeContent(
        modifier: Modifier,
        layoutDensity: LayoutDensity,
    ) {
        // The placeholder follows RideItem's layout. Feature gets a 200 dp image block, a 200×20
        // dp title line, a 140 dp line and a button-height box. Any other density gets an 88 dp
        // square and the same two lines beside it.
        when (layoutDensity) {
            LayoutDensity.Feature -> {
                Column(modifier = modifier) {
                    SkeletonBox(Modifier.fillMaxWidth().height(CardWidth.dp), RideShapes.card)
                    Column(
                        modifier = Modifier.padding(RideSpacing.large),
                        verticalArrangement = Arrangement.spacedBy(RideSpacing.medium),
                    ) {
                        SkeletonLine(SpacingMedium.dp, height = SpacingSmall.dp)
                        SkeletonLine(LabelWidth.dp)
                        SkeletonBox(Modifier.fillMaxWidth().height(RideSizes.touchTarget), RideShapes.chip)
                    }
                }
            }
            else -> {
                // Padding is added to the card modifier itself here, whereas RideItem pads the
                // inner clickable row.
                Row(
                    modifier = modifier.padding(RideSpacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(RideSpacing.medium),
                ) {
                    SkeletonBox(Modifier.size(ChipHeight.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(RideSpacing.small),
                    ) {
                        SkeletonLine(SpacingMedium.dp, height = SpacingSmall.dp)
                        SkeletonLine(LabelWidth.dp)
                    }
                }
            }
        }
    }
}
