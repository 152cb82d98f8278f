/*
 * Draws a clickable card for one bike from an Rc2BikeCardModel. The card has a one-line title,
 * then a row with a photo, a column of distance figures and a trailing chevron. The photo slot
 * shows the caller's content only for a CustomPhoto when content is given; otherwise PhotoImage
 * draws the photo. Each figure appears only when its model field is non-null, and a missing
 * service distance falls back to a muted StatLine.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.RangeBadge
import app.ui.icons.ChevronRight
import app.ride.ui2.PhotoImage
import app.ui.theme.BorderWidth
import app.ui.theme.CaptionStyle
import app.ui.theme.CardShape
import app.ui.theme.IconSize
import app.ui.theme.LabelStyle
import app.ui.theme.LocalAppColors
import app.ui.theme.SpacingLarge
import app.ui.theme.StackMedium
import app.ui.theme.StackSmall
import app.ui.theme.TitleStyle

/**
 * Used for both the caller's content box and PhotoImage, so both photo paths take the same square
 * space.
 */
val photoSize = 72.dp

@Composable
fun BikeCard(
    model: Rc2BikeCardModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)?
){
    val colors = LocalAppColors.current

    // The border and background are drawn with CardShape before clickable, and padding comes last,
    // so the touch area covers the whole card, padding included.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderWidth, colors.outline, CardShape)
            .background(colors.surface, CardShape)
            .clickable(onClick = onClick)
            .padding(SpacingLarge),
        verticalArrangement = StackMedium
    ) {
        // A single line with an ellipsis keeps long names from pushing the row down.
        Text(
            model.name,
            color = colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TitleStyle
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The photo is read into a local so the is-check below can smart-cast it.
            val photo = model.photo
            // A custom photo is drawn by the caller when it supplies content
            if (photo is CustomPhoto && content != null) {
                Box(modifier = Modifier.size(photoSize)) {
                    content()
                }
            } else {
                // This branch also covers a CustomPhoto when content is null, so PhotoImage must
                // accept every Photo kind.
                PhotoImage(photo, model.name, Modifier.size(photoSize), placeholderLabel = null)
            }

            // Weight 1f gives this column all width the photo and icon leave over, which keeps the
            // chevron pinned to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = StackSmall
            ) {
                // A null range hides the badge entirely rather than showing an empty value.
                model.rangeKm?.let { rangeKm ->
                    RangeBadge("${formatKm(rangeKm)} km", label = "range now")
                }

                model.odometerKm?.let { odometerKm ->
                    Text("${formatKm(odometerKm)} km", color = colors.kumo, style = LabelStyle)
                }

                // A local copy lets the null check smart-cast it to Int for formatKm.
                val serviceDueInKm = model.serviceDueInKm
                if (serviceDueInKm != null) {
                    Text(
                        text = "Service due in ${formatKm(serviceDueInKm)} km",
                        color = colors.kumo,
                        style = CaptionStyle
                    )
                } else {
                    // Unlike range and odometer, a missing service distance still shows a line,
                    // dimmed via muted.
                    StatLine(label = "Service", value = "not tracked yet", muted = true)
                }
            }
            // The chevron is decorative, so contentDescription is null and screen readers skip it.
            Icon(
                ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(IconSize),
                tint = colors.kumo
            )
        }
    }
}
