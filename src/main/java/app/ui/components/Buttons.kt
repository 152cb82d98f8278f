/*
 * Provides Compose buttons, chips, headers and a confirm dialog drawn in the app's colours from
 * LocalAppColors. The filled and outlined buttons render their inside through the private
 * ButtonLabel: a spinner or an icon, then the text, drawn under a LocalContentColor that the
 * caller picks from its enabled state. A loading button stays enabled but drops its clicks inside
 * its own onClick lambda. Every header variant delegates to LeadingActionHeader with
 * leadingEnabled set to true, and many public names are thin wrappers over the same few
 * implementations. Changing one of those implementations therefore changes every name that
 * forwards to it.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ride.ui.DismissAction
import app.ride.ui.LeadingActionHeader
import app.ui.ButtonContent
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** The leading action of a header (back, close, cancel or none), under the names the screens use. */
typealias NavIcon = DismissAction
/**
 * The four aliases are the same type as NavIcon and DismissAction, so a value declared under one
 * name can be passed wherever another is expected.
 */
typealias BarIcon = DismissAction
typealias TopBarIcon = DismissAction
typealias AppIcon = DismissAction

/** Spinner or icon, then the label: the inside of every button here. */
@Composable
private fun RowScope.ButtonLabel(text: String, icon: ImageVector?, loading: Boolean, color: Color) {
    // Loading takes precedence over the icon. With both set, only the spinner shows before the
    // text, and the icon comes back once loading is false.
    if (loading) {
        CircularProgressIndicator(Modifier.size(AppDimens.progressSize), color = color, strokeWidth = 2.dp)
        Spacer(Modifier.width(AppDimens.gap))
    } else if (icon != null) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), tint = color)
        Spacer(Modifier.width(AppDimens.gap))
    }
    // ButtonContent draws the label in the content colour.
    CompositionLocalProvider(LocalContentColor provides color) { ButtonContent(text, 0)(this) }
}

/** Full-width filled button in the accent colour. A loading button shows a spinner and ignores clicks. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) {
    val colors = LocalAppColors.current
    // Clicks are ignored while loading, but enabled is left unchanged. A loading button therefore
    // keeps its enabled colours and ripple instead of looking disabled.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = AppDimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.accent,
            contentColor = colors.onAccent,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent,
        ),
    ) {
        // The label colour is passed explicitly because ButtonLabel overrides LocalContentColor.
        // Without it, the label would not follow the button's disabledContentColor.
        ButtonLabel(text, icon, loading, if (enabled) colors.onAccent else colors.disabledContent)
    }
}

/** Full-width outlined button. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) {
    val colors = LocalAppColors.current
    // No colors argument is given, so the container uses Material's outlined defaults. Only the
    // border and the label colour come from the app palette.
    OutlinedButton(
        onClick = { if (!loading) onClick() },
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = AppDimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        border = BorderStroke(AppDimens.borderWidth, colors.border),
    ) {
        ButtonLabel(text, icon, loading, if (enabled) colors.textPrimary else colors.disabledContent)
    }
}

/** Filled action button (same look as [PrimaryButton], sized to its content). */
@Composable
fun FilledActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val colors = LocalAppColors.current
    // Unlike PrimaryButton, this does not call fillMaxWidth, so it sizes to its content unless the
    // caller's modifier widens it. Only the enabled container and content colours are set; the
    // disabled container uses buttonColors' defaults.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = (modifier ?: Modifier).defaultMinSize(minHeight = AppDimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
    ) {
        ButtonLabel(text, icon, loading, if (enabled) colors.onAccent else colors.disabledContent)
    }
}

/** Outlined action button with an optional leading icon. */
@Composable
fun OutlinedActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val colors = LocalAppColors.current
    // Same click and loading rules as PrimaryButton. The enabled label takes outlinedContent
    // rather than textPrimary, which is the one difference from SecondaryButton.
    OutlinedButton(
        onClick = { if (!loading) onClick() },
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = AppDimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        border = BorderStroke(AppDimens.borderWidth, colors.border),
    ) {
        ButtonLabel(text, icon, loading, if (enabled) colors.outlinedContent else colors.disabledContent)
    }
}

/** Text-only action button. */
@Composable
fun TextActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val colors = LocalAppColors.current
    // Has no loading state, so onClick goes straight to the TextButton and every enabled click
    // fires.
    TextButton(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
        Text(text, style = AppTypography.buttonLabel, color = if (enabled) colors.accent else colors.disabledContent)
    }
}

/** Primary action of a card: filled when enabled. */
@Composable
fun PrimaryActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) = FilledActionButton(text, onClick, modifier.fillMaxWidth(), icon, enabled, loading)

/** Secondary action of a card: outlined. */
@Composable
fun SecondaryActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
) = OutlinedActionButton(text, onClick, modifier, icon, enabled, loading)

/** Icon button with a content description (the icon may be disabled). */
@Composable
fun IconTextButton(
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = LocalAppColors.current
    // The size is applied after the caller's modifier, so it sets the final touch target whatever
    // the caller passes.
    IconButton(onClick = onClick, modifier = modifier.size(AppDimens.iconButtonSize), enabled = enabled) {
        Icon(icon, contentDescription, tint = if (enabled) colors.textPrimary else colors.disabledContent)
    }
}

/** Icon button on a round surface (drawn over maps and photos). */
@Composable
fun CircleIconButton(
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Background follows size in the chain, so the circle fills exactly the iconButtonSize bounds,
    // and the button reads against maps and photos.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(AppDimens.iconButtonSize).background(colors.surface, CircleShape),
    ) {
        Icon(icon, contentDescription, tint = colors.textPrimary)
    }
}

/** Round icon button with a content description. */
@Composable
fun RoundIconButton(icon: ImageVector, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    CircleIconButton(icon, contentDescription, onClick, modifier)

/** Dismiss button on a rounded bar, followed by [content] (e.g. a label), drawn over a map. */
@Composable
fun RoundIconButton(
    action: DismissAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    val colors = LocalAppColors.current
    // Padding comes after background, so the pill colour also covers the trailing gap after
    // [content].
    Row(
        modifier = modifier.background(colors.surface, AppShapes.pill).padding(end = AppDimens.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon is drawn before content, so it always sits at the start of the bar
        // whatever content holds.
        app.ride.ui.renderLeadingIcon(action, onClick, true)
        content()
    }
}

/** A header: leading dismiss icon and a title. */
@Composable
fun ScreenHeader(
    action: DismissAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) = LeadingActionHeader(action, onClick, modifier, title = title, leadingEnabled = true, trailing = trailing)

/** Same header, titled by [label]. */
@Composable
fun ScreenHeader(action: DismissAction, onClick: () -> Unit, label: String, modifier: Modifier = Modifier) =
    LeadingActionHeader(action, onClick, modifier, title = label, leadingEnabled = true)

/** Top bar: leading icon, title. */
@Composable
fun TopBar(
    icon: DismissAction,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) = LeadingActionHeader(icon, onIconClick, modifier, title = title, leadingEnabled = true, trailing = trailing)

/** Top bar with a composable title. */
@Composable
fun AppTopBar(
    icon: DismissAction,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
) = LeadingActionHeader(icon, onIconClick, modifier, titleContent = title, leadingEnabled = true, trailing = trailing)

/** Back chevron alone (a header with no title). */
@Composable
fun BackChevronIcon(icon: DismissAction, onClick: () -> Unit, modifier: Modifier = Modifier) =
    LeadingActionHeader(icon, onClick, modifier, leadingEnabled = true)

/** Leading icon button followed by an optional title. */
@Composable
fun AppIconButton(icon: DismissAction, onClick: () -> Unit, modifier: Modifier = Modifier, title: String? = null) =
    LeadingActionHeader(icon, onClick, modifier, title = title, leadingEnabled = true)

/** Header of a screen holding a text field: dismiss action and title. */
@Composable
fun decorateTextField(action: DismissAction, onClick: () -> Unit, modifier: Modifier = Modifier, title: String? = null) =
    LeadingActionHeader(action, onClick, modifier, title = title, leadingEnabled = true)

/** Selectable chip. */
@Composable
fun ChoiceChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // Only the selected container and label colours and the unselected label colour are set;
    // everything else, including disabled looks, uses FilterChipDefaults.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, style = AppTypography.label) },
        modifier = modifier,
        shape = AppShapes.chip,
        colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
            selectedContainerColor = colors.accent,
            selectedLabelColor = colors.onAccent,
            labelColor = colors.textPrimary,
        ),
    )
}

/** A selectable option: optional icon, label and optional description; the selected one is outlined in the accent. */
@Composable
fun SelectableRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    description: String? = null,
    modifier: Modifier? = null,
) {
    val colors = LocalAppColors.current
    // A selected row gets an accent border and an accent container at 10% alpha, and unselected
    // rows use the surface colour. The icon and the text both switch to the accent when selected.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        shape = AppShapes.chip,
        border = BorderStroke(AppDimens.borderWidth, if (selected) colors.accent else colors.border),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (selected) colors.accent.copy(alpha = 0.1f) else colors.surface,
        ),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.gap), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(icon, null, Modifier.size(AppDimens.smallIconSize), tint = if (selected) colors.accent else colors.textSecondary)
            }
            Text(text, style = AppTypography.label, color = if (selected) colors.accent else colors.textPrimary)
            if (description != null) {
                Text(description, style = AppTypography.caption, color = colors.textSecondary)
            }
        }
    }
}

/** Outlined button whose label and border take [color] (the text colour by default). */
@Composable
fun OutlineButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, color: Color = Color.Unspecified, enabled: Boolean = true) {
    val colors = LocalAppColors.current
    // Color.Unspecified means no colour was given, so the default falls back to textPrimary. For
    // example, passing colors.danger makes both the border and the label danger while enabled;
    // disabled, the border falls back to colors.border and the label to disabledContent.
    val c = if (color == Color.Unspecified) colors.textPrimary else color
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = AppDimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        border = BorderStroke(AppDimens.borderWidth, if (enabled) c else colors.border),
    ) {
        Text(text, style = AppTypography.buttonLabel, color = if (enabled) c else colors.disabledContent)
    }
}

/** Filled button showing a ride's date or start action. */
@Composable
fun RideDateText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButton(text, onClick, modifier, enabled)

/** A confirmation dialog: title, body, a confirm action (red when [destructive]) and Cancel. */
@Composable
fun showAlertDialog(
    title: String,
    body: String,
    actionLabel: String,
    destructive: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissLabel: String = androidx.compose.ui.res.stringResource(com.ixraren.app.R.string.cancel),
) {
    // The confirm button only calls onConfirm, so the caller must also hide the dialog there.
    // onDismiss handles both Cancel and a tap outside or back press, and the default dismissLabel
    // is read in the caller's composition.
    val colors = LocalAppColors.current
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Only the confirm label changes with destructive; the Cancel label is always
                // textPrimary.
                Text(actionLabel, style = AppTypography.buttonLabel, color = if (destructive) colors.danger else colors.accent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(dismissLabel, style = AppTypography.buttonLabel, color = colors.textPrimary)
            }
        },
        title = { Text(title, style = AppTypography.title, color = colors.textPrimary) },
        text = { Text(body, style = AppTypography.body, color = colors.textSecondary) },
        containerColor = colors.surface,
    )
}
