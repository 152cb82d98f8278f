/*
 * Lays out a rider roster in one of three states: a null list shows an animated placeholder, an
 * empty list shows plain text, and otherwise avatars overlap through negative spacing, followed by
 * an overflow chip and an optional count. The overflow arithmetic prefers totalCount over the list
 * size, so riders missing from chips still count toward the chip.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** How far neighbouring avatars overlap in the face-pile. */
private val RowSpacing = 10.dp

/**
 * A face-pile of rider avatars: the first [maxShown] overlap in a row, any further riders are
 * counted in a "+N" chip, and [totalCount], when given, is shown as a rider count beside the pile.
 * Shows [emptyLabel] for an empty list and a placeholder under [label] when the list is null.
 */
@Composable
fun RideRoster(
    chips: List<Rc2RiderChip>?,
    modifier: Modifier = Modifier,
    totalCount: Int?,
    maxShown: Int = 5,
    emptyLabel: String = "No one has joined yet",
    label: String = "Riders",
    avatarSize: AvatarSize = AvatarSize.Medium,
    dense: Boolean = false,
) {
    val colors = LocalAppColors.current

    // Null is checked before emptiness, and both early returns keep the row below from ever being
    // built with no avatars.
    if (chips == null) {
        AnimatedLabel(label, modifier, "needs a signal to check")
        return
    }

    if (chips.isEmpty()) {
        Text(
            text = emptyLabel,
            modifier = modifier,
            style = AppTypography.body,
            color = colors.textSecondary,
        )
        return
    }

    val shown = chips.take(maxShown)
    // Example: with 8 chips, maxShown 5 and a null totalCount, this gives 8 - 5 = 3, shown as
    // "+3"; with totalCount 12 it gives 12 - 5 = 7. A totalCount below shown.size makes this
    // negative, and then no chip is drawn.
    val overflow = (totalCount ?: chips.size) - shown.size

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            AppSpacing.itemGap,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Negative spacing pulls each avatar RowSpacing (10 dp) over its left neighbour, and the
        // +N chip overlaps the last avatar the same way.
        Row(
            horizontalArrangement = Arrangement.spacedBy(-RowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // online is tri-state here: true and false each pick a ring colour, while null passes
            // no colour to RiderName.
            shown.forEach { member ->
                val crossing = when (member.online) {
                    true -> colors.positive
                    false -> colors.outline
                    else -> null
                }
                RiderName(
                    member.name, Modifier, member.photo, avatarSize, member.verified,
                    crossing,
                )
            }

            if (overflow > 0) {
                // The chip uses the avatar diameter, so it has the same size as the avatars in the
                // pile.
                Box(
                    modifier = Modifier
                        .size(avatarSize.diameter.dp)
                        .background(colors.surfaceVariant, CircleShape)
                        .border(AppDimens.borderWidth, colors.outline, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "+$overflow",
                        style = AppTypography.body,
                        color = colors.textSecondary,
                    )
                }
            }
        }

        if (totalCount != null) {
            // The singular form is used only for exactly one; zero and every other count take the
            // plural.
            Text(
                text = if (totalCount == 1) "1 rider" else "$totalCount riders",
                style = AppTypography.body,
                color = colors.textSecondary,
            )
        }
    }
}
