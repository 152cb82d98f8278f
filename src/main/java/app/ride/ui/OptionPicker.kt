/*
 * Renders a single-select segmented row in which each option becomes an equal-width cell,
 * optionally with an icon above its label. Selection is found by equality with the selected value.
 * Clicks only report the tapped option through onSelect, so the caller must keep the selection and
 * pass it back in. Thin divider boxes sit between cells and hide next to the selected one.
 */
package app.ride.ui

import app.ui.theme.RideDimens
import app.ui.theme.RideShapes
import app.ui.theme.RideTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Shared sizes: the gap between icon and label, the horizontal padding inside each cell, and the
 * icon's square size.
 */
val smallSpacing = 4.dp
val itemPadding = 8.dp
val iconSize = 22.dp
// Row height used when the options show icons.
val iconSlotWidth = 60.dp

/**
 * A bordered row of single-select options. The selected option is filled,
 * and the dividers next to it are hidden.
 */
@Composable
fun <T> SelectableOptions(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit,
    label: (T) -> String,
    modifier: Modifier = Modifier,
    icon: ((T) -> ImageVector?)? = null,
) {
    val colors = RideTheme.colors
    // Options with icons need a taller row to fit the icon above the label.
    val height = if (icon != null) iconSlotWidth else RideDimens.controlHeight
    val shape = RideShapes.control
    // Clipping comes before border and background so the selected cell's fill is cut to the
    // control's rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(shape)
            .border(RideDimens.borderWidth, colors.divider, shape)
            .background(colors.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        options.forEachIndexed { i, option ->
            val isSelected = option == selected
            // For options [A, B, C] with B selected, this is true at i = 1 (B itself) and at i = 2
            // (the previous option is B), so both dividers beside B vanish. Equal duplicate
            // options all count as selected.
            val isSelectedOrAdjacent = isSelected || options.getOrNull(i - 1) == selected
            if (i > 0) {
                // The divider before row `i` turns transparent beside the selected option.
                Box(
                    modifier = Modifier
                        .width(RideDimens.borderWidth)
                        .fillMaxHeight()
                        .background(
                            when {
                                isSelectedOrAdjacent -> Color.Transparent
                                else -> colors.divider
                            }
                        ),
                )
            }
            val contentColor = if (isSelected) colors.onSelected else colors.text
            // Each cell takes an equal share of the width left after the fixed-width dividers, and
            // clickable sits outside the padding so the whole cell responds.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .then(if (isSelected) Modifier.background(colors.selected) else Modifier)
                    .clickable { onSelect(option) }
                    .semantics { this.selected = isSelected }
                    .padding(horizontal = itemPadding),
                contentAlignment = Alignment.Center,
            ) {
                // The lambda may return null for a single option, which then shows its label
                // alone.
                val iconRes = icon?.invoke(option)
                if (iconRes != null) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(smallSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = iconRes,
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                            tint = contentColor,
                        )
                        OptionLabel(label(option), contentColor)
                    }
                } else {
                    OptionLabel(label(option), contentColor)
                }
            }
        }
    }
}

/**
 * One line with an ellipsis, so long labels never grow past the row height.
 */
@Composable
fun OptionLabel(label: String, color: Color) {
    Text(
        text = label,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RideTheme.typography.label,
    )
}
