/*
 * Maps the model's status to one accent colour, then builds a column with a bordered surface
 * holding an icon-and-text row and an optional action button. The headline and consequence texts
 * stack beside the icon, and the button forwards taps to onAction unchanged.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ui.icons.StatusIcon

/**
 * A bordered card tinted by the model's tone: an icon beside a status line and body text,
 * with an outlined action button when the model has an action label.
 */
@Composable
fun RideCard(model: Rc2SafetyCardModel, onAction: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // This single accent drives both the border and the icon tint, so a status change recolours
    // both together.
    val accent = model.status.colorFor(colors)

    // Modifier order matters: the border and background are applied before the padding, so the
    // padding insets only the content and not the outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, accent.copy(alpha = 0.45f), AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .padding(AppSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            verticalAlignment = Alignment.Top,
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                imageVector = StatusIcon,
                contentDescription = null,
                modifier = Modifier.size(CardPadding),
                tint = accent,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.textGap),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = model.headline, style = AppTypography.title, color = colors.textPrimary)
                Text(text = model.consequence, style = AppTypography.body, color = colors.textSecondary)
            }
        }
        // A null actionLabel leaves the button out entirely, so onAction is never called from this
        // card in that case.
        model.actionLabel?.let { label ->
            showOutlinedButton(label, onAction)
        }
    }
}

/**
 * Used as the icon's width and height, giving a 28 dp square.
 */
private val CardPadding = 28.dp
