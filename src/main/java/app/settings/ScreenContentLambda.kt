/*
 * Holds one composable body per kind, called through the Function2 (Composer, changed) form with
 * the Composer passed in explicitly. state and item are cast to whatever types the chosen branch
 * needs. Every branch first checks the changed bits and composer.skipping so it can skip its
 * group. Kinds 0 and 2 remember a click closure keyed on the handler and the data. Kind 0 also
 * picks a banner renderer by notice subtype. Kinds 4 and 6 to 9 draw icons or preference rows. The
 * default branch builds a column layout node by hand.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Straight
import androidx.compose.material.icons.outlined.TurnLeft
import androidx.compose.material.icons.outlined.TurnRight
import androidx.compose.material.icons.outlined.TurnSlightLeft
import androidx.compose.material.icons.outlined.TurnSlightRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.cards.RideCards
import app.discover.DiscoverSection
import app.discover.RideTab
import app.ride5.RidesActions
import app.profile.ProfileActions
import app.navigation2.ActiveState
import app.ride.health.HealthLevel
import app.location.RidingState
import app.ride.ui2.RideUiUtils
import app.rides.RideSummary
import app.rides.RidesHistoryState
import app.ride.TripStop
import app.safety.SafetyCardState
import app.safety.SettingsGroupState
import app.ui.components.BadgeSize
import app.ride.ui.Photo
import app.ride.ui.RiderBadges
import app.ui.components.SectionHeader
import app.ui.icons.IconSet
import app.ui.preferences.SettingsUtils
import app.ui.res.ResourceHelpers
import app.ui.theme.ColorsHolder
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import app.ui.util.ComposeUtils

/**
 * kind selects the branch. state and item are untyped and must hold exactly the types that branch
 * casts to, or the cast throws ClassCastException during composition.
 */
class ScreenContentLambda(val kind: Int, val state: Any?, val item: Any?) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer reports skipping,
                // nothing is emitted again and the previous output of the group is kept. Every
                // branch begins with this same test.
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                    return@invoke
                }
                val notice = state as RideNotice
                val handler = item as ((RideNotice) -> Unit)
                // Each notice subtype opens its own replaceable group with a distinct key. This
                // keeps the slot table aligned when a recomposition switches between Banner and
                // InlineAction.
                when (notice) {
                    is RideNotice.Banner -> {
                        composer.startReplaceableGroup(1229441314)
                        val n = notice as RideNotice.Banner
                        composer.startReplaceableGroup(1229442026)
                        // The closure is rebuilt only if the handler changed, the notice is a
                        // different instance, or nothing has been remembered yet. Otherwise the
                        // stored lambda is reused, so the banner's click argument stays the same
                        // object across recompositions.
                        val k = composer.changed(handler) or (composer.changedInstance(notice))
                        var k_new = composer.rememberedValue()
                        if (k || (k_new == Composer.Empty)) {
                            k_new = { handler(notice) }
                            composer.updateRememberedValue(k_new)
                        }
                        composer.endReplaceableGroup()
                        RideUiUtils.RenderBanner(n, k_new as (() -> Unit), composer, 0)
                        composer.endReplaceableGroup()
                    }
                    is RideNotice.InlineAction -> {
                        composer.startReplaceableGroup(1229444674)
                        val n_1 = notice as RideNotice.InlineAction
                        composer.startReplaceableGroup(1229445386)
                        val k_1 = composer.changed(handler) or (composer.changedInstance(notice))
                        var k_new2 = composer.rememberedValue()
                        if (k_1 || (k_new2 == Composer.Empty)) {
                            k_new2 = { handler(notice) }
                            composer.updateRememberedValue(k_new2)
                        }
                        composer.endReplaceableGroup()
                        // InlineAction notices are drawn by RiderBanner, while Banner notices go
                        // to RenderBanner. Both receive the same kind of remembered closure.
                        RideUiUtils.RiderBanner(n_1, k_new2 as (() -> Unit), composer, 0)
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        // Any other RideNotice subtype opens and closes an empty group and then
                        // throws NoWhenBranchMatchedException, which aborts this composition.
                        composer.startReplaceableGroup(1229439252)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val onClick = item as ((RidesHistoryState) -> Unit)
                    // Kind 1 passes the callback straight through without remembering a wrapper,
                    // so RidesHistoryItem receives the caller's lambda as is.
                    RideUiUtils.RidesHistoryItem(state as RidesHistoryState, onClick, composer, 0)
                }
            }
            2 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1824864142)
                    val onOpen = item as ((RideSummary) -> Unit)
                    val summary = state as RideSummary
                    // Unlike kind 0, the summary is compared with changed (equality) rather than
                    // by instance. An equal but new RideSummary therefore keeps the old closure.
                    val k_3 = composer.changed(onOpen) or (composer.changed(summary))
                    var k_new3 = composer.rememberedValue()
                    if (k_3 || (k_new3 == Composer.Empty)) {
                        k_new3 = { onOpen(summary) }
                        composer.updateRememberedValue(k_new3)
                    }
                    composer.endReplaceableGroup()
                    RideCards.SummaryCard(summary, k_new3 as (() -> Unit), composer, 0)
                }
            }
            3 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    // A null rider name becomes an empty string, so RiderName never receives null.
                    // item must be a Photo.
                    val rider = (state as String?) ?: ""
                    RiderBadges.RiderName(rider, null, item as Photo, BadgeSize.Medium, false, null, composer, 3072, 50)
                }
            }
            4 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val maneuver = state as RidingState
                    val direction = maneuver.kind
                    // Turn values fold into five icons. For example, -3 and -2 give TurnLeft, -1
                    // gives TurnSlightLeft, 0 gives Straight, 1 gives TurnSlightRight, and 2 or 7
                    // give TurnRight.
                    val icon: ImageVector = when {
                        direction <= -2 -> Icons.Outlined.TurnLeft
                        direction == -1 -> Icons.Outlined.TurnSlightLeft
                        direction == 0 -> Icons.Outlined.Straight
                        direction == 1 -> Icons.Outlined.TurnSlightRight
                        else -> Icons.Outlined.TurnRight
                    }
                    val colors = item as ColorsHolder
                    // The icon has a fixed 52.dp size, no content description, and the primary
                    // color from item.
                    Icon(icon, null, Modifier.size(52.dp), colors.primary, composer, 432, 0)
                }
            }
            5 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val activeState = state as ActiveState
                    val riding = item as RidingState
                    val remaining = riding.remainingRange
                    val required = riding.requiredRange
                    // Healthy with at least 25% headroom, warning when only just enough is left
                    val severity = if (required <= 0) {
                        HealthLevel.HEALTHY
                    } else if (remaining >= required * 1.25) {
                        HealthLevel.HEALTHY
                    } else if (remaining >= required) {
                        HealthLevel.WARNING
                    } else {
                        HealthLevel.CRITICAL
                    }
                    RideCards.ActiveRideCard(activeState, null, severity, composer, 0)
                }
            }
            6 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val stopIcon = ResourceHelpers.stopIcon()
                    // The label is a formatted string resource that takes the stop's name as its
                    // argument. It is used as the icon's content description.
                    val label = ResourceHelpers.string(2131624493, arrayOf<Any?>((state as TripStop).name), composer)
                    val colors = item as ColorsHolder
                    Icon(stopIcon, label, Modifier.size(Dimens.iconSize), colors.secondary, composer, 384, 0)
                }
            }
            7 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val safetyCard = state as SafetyCardState
                    // Each title lookup sits in its own replaceable group, so flipping isActive
                    // swaps groups cleanly between recompositions.
                    val title = if (safetyCard.isActive) {
                        composer.startReplaceableGroup(1818212755)
                        val text = ResourceHelpers.string(2131624515, composer)
                        composer.endReplaceableGroup()
                        text
                    } else {
                        composer.startReplaceableGroup(1818325750)
                        val text = ResourceHelpers.string(2131624514, composer)
                        composer.endReplaceableGroup()
                        text
                    }
                    // An active safety card passes null as the click handler. Only an inactive
                    // card forwards onSafetyCardClick from the SettingsGroupState in item.
                    val onClick = if (!safetyCard.isActive) (item as SettingsGroupState).onSafetyCardClick else null
                    SettingsUtils.PreferenceRow(title, null, IconSet.safety(), 0L, null, null, 0L, false, 0, false, false, 0L, null, true, null, null, onClick, composer, 0, 3072, 57338)
                }
            }
            8 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ResourceHelpers.string(2131624505, composer)
                    val deleteIcon = Icons.Outlined.DeleteOutline
                    // Here state carries the colors and item the SettingsGroupState, the reverse
                    // of kind 7, where state is the SafetyCardState.
                    val colors = state as ColorsHolder
                    val preference_state = item as SettingsGroupState
                    // The error color is passed both as the icon tint and in the later color slot
                    // of the row.
                    val tint = colors.error
                    SettingsUtils.PreferenceRow(label, null, deleteIcon, tint, null, null, 0L, false, 0, false, false, tint, null, true, null, null, preference_state.onDeleteClick, composer, 0, 3072, 55282)
                }
            }
            9 -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val placesIcon = IconSet.places()
                    val colors = state as ColorsHolder
                    val actions = item as ProfileActions
                    // Title and subtitle are fixed English literals rather than resources. state
                    // must be a ColorsHolder and item a ProfileActions.
                    SettingsUtils.PreferenceRow("Places", null, placesIcon, colors.secondary, "Fuel, food and stops along the way", null, 0L, false, 0, false, false, 0L, null, true, null, null, actions.onPlacesClick, composer, 24582, 3072, 57314)
                }
            }
            else -> {
                if ((changed and 0x3) == 2 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch emits a column by hand: medium vertical spacing between
                    // children, start alignment, and a plain Modifier.
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(Spacing.medium), Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused. In both cases the properties are applied
                    // afterwards.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeUtils.setValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is pushed to the node only on insert or when it
                    // differs from the remembered value. This avoids redundant updates on every
                    // recomposition.
                    if ((composer.inserting) || (composer.rememberedValue() != compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    ComposeUtils.setValue(composer, modifier, ComposeUiNode.SetModifier)
                    val actions = state as RidesActions
                    SectionHeader.Title("Plan a ride", actions.onPlanRideClick, null, null, false, false, null, composer, 6, 124)
                    // The conditional discover content sits in its own replaceable group, so
                    // toggling the tab between Discover and other values does not misalign the
                    // header's slots.
                    composer.startReplaceableGroup(1661363829)
                    if ((item as RideTab) == RideTab.Discover) {
                        DiscoverSection.Content(actions.discover, Modifier.fillMaxWidth(), null, composer, 48)
                    }
                    composer.endReplaceableGroup()
                    // endNode closes the node opened by startReusableNode and must stay paired
                    // with it.
                    composer.endNode()
                }
            }
        }
    }
}
