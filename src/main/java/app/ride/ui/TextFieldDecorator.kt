/*
 * Builds a header row whose leading slot holds a dismiss icon chosen from a DismissAction.
 * LeadingActionHeader makes the row at least one touch target tall. It calls renderLeadingIcon
 * when the action is not None, then places the title and pushes the trailing content to the end.
 * renderLeadingIcon maps the action to an icon and a spoken description, then picks
 * DismissIconButton or a plain, shifted IconButton.
 */
package app.ride.ui

import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixraren.app.R

// Horizontal offset (dp) that pulls the plain leading icon button towards the edge.
val LeadingIconOffset = 12f

/**
 * Emits nothing for None. The enabled flag only picks which button composable is used, because
 * both buttons get onLeading as their click handler.
 */
@Composable
fun renderLeadingIcon(leading: app.ride.ui.DismissAction, onLeading: () -> Unit, enabled: Boolean) {
    val leadingIcon = when (leading) {
        app.ride.ui.DismissAction.Back -> Icons.AutoMirrored.Filled.ArrowBack
        app.ride.ui.DismissAction.Close, app.ride.ui.DismissAction.Cancel -> Icons.Filled.Close
        // Returning here skips the description lookup below, so a None action composes no button
        // at all.
        app.ride.ui.DismissAction.None -> return
    }
    val leadingDesc = when (leading) {
        app.ride.ui.DismissAction.Back, app.ride.ui.DismissAction.None -> R.string.back_action
        app.ride.ui.DismissAction.Close -> R.string.close_action
        app.ride.ui.DismissAction.Cancel -> R.string.cancel
    }
    val a11y = stringResource(leadingDesc)
    if (enabled) {
        app.ride.ui.DismissIconButton(
            icon = leadingIcon,
            contentDescription = a11y,
            onClick = onLeading,
        )
    } else {
        // The offset shifts the drawn button 12 dp toward the start without changing the space it
        // takes in the row. The touch-target-sized slot and anything after it keep their measured
        // positions.
        IconButton(
            onClick = onLeading,
            modifier = Modifier.offset(x = (-LeadingIconOffset).dp, y = 0.dp).size(AppDimens.touchTarget),
        ) {
            Icon(imageVector = leadingIcon, contentDescription = a11y)
        }
    }
}

// Header row: optional leading dismiss icon, a title (text or custom content)
// and trailing content pushed to the end.
@Composable
fun LeadingActionHeader(
    leading: app.ride.ui.DismissAction,
    onLeading: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    titleContent: (@Composable () -> Unit)? = null,
    leadingEnabled: Boolean = false,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = AppDimens.touchTarget),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val hasTitle = title != null || titleContent != null
        // This is checked here as well so the 2 dp gap is added only when an icon is drawn and a
        // title follows. With None, the title starts at the row's edge.
        if (leading != app.ride.ui.DismissAction.None) {
            renderLeadingIcon(leading, onLeading, leadingEnabled)
            if (hasTitle) {
                Spacer(Modifier.width(2.dp))
            }
        }
        // A custom titleContent wins over title when both are given.
        if (titleContent != null) {
            titleContent()
        } else if (title != null) {
            Text(text = title, color = LocalAppColors.current.textPrimary, style = AppTypography.title)
        }
        // The weighted spacer takes all the width left over, so trailing lands at the end even
        // when there is no title.
        Spacer(Modifier.weight(1f))
        trailing()
    }
}
