/*
 * Stateless Compose building blocks for screen sections, form fields, settings lists, status
 * markers, loading skeletons, empty states and bottom sheets. Each one reads its colours from
 * LocalAppColors when it composes and its type, spacing and sizes from AppTypography, AppSpacing,
 * AppDimens and AppShapes, so a theme change reaches every piece through those objects. Larger
 * pieces are built from smaller ones: SettingsGroup puts a SectionLabel over a SectionCard of
 * SettingsRow items, EditBikeRow and TitledBottomSheet are presets of SettingsRow and
 * Rc2BottomSheet, and ReadinessChip forwards to StatusBadge. The only remembered state is the
 * scroll position of a scrollable sheet.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ride.ui.StatusLevel
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** Title above a section. */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(title, modifier = modifier, style = AppTypography.sectionHeader, color = LocalAppColors.current.textPrimary)
}

/** Small upper-case label above a group of content. */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    // Color.Unspecified serves as the "no colour given" marker, so the fallback is looked up in
    // the current theme at each composition rather than fixed when the default is evaluated.
    val c = if (color == Color.Unspecified) LocalAppColors.current.textSecondary else color
    // The text is upper-cased here, so callers pass it in normal case; Kotlin's uppercase() does
    // not depend on the device locale.
    Text(text.uppercase(), modifier = modifier, style = AppTypography.overline, color = c)
}

/** Title of a section (sentence case). */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, style = AppTypography.title, color = LocalAppColors.current.textPrimary)
}

/** Title of a bottom sheet. */
@Composable
fun SheetTitle(text: String, modifier: Modifier = Modifier) {
    // Uses sheetText rather than textPrimary, so sheet titles follow the sheet's own text colour
    // and not the screen's.
    Text(text, modifier = modifier, style = AppTypography.title, color = LocalAppColors.current.sheetText)
}

/** Label above a form field. */
@Composable
fun FieldLabel(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, style = AppTypography.label, color = LocalAppColors.current.textSecondary)
}

/** Error line below a form field; nothing when [text] is null. */
@Composable
fun FieldError(text: String?, modifier: Modifier = Modifier) {
    // Returning early emits nothing and reserves no space, so content below the field moves down
    // when an error appears and back up when it clears.
    if (text == null) return
    Text(text, modifier = modifier.padding(top = AppSpacing.xs), style = AppTypography.caption, color = LocalAppColors.current.danger)
}

/** Outlined box that holds a form field. */
@Composable
fun FieldBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    val colors = LocalAppColors.current
    // Padding comes last in the chain, so the minimum height, border and background all cover the
    // whole box and only the content is inset.
    Box(
        modifier = modifier
            .heightIn(min = AppDimens.controlHeight)
            .border(AppDimens.borderWidth, colors.border, AppShapes.field)
            .background(colors.surface, AppShapes.field)
            .padding(horizontal = AppSpacing.md),
        contentAlignment = Alignment.CenterStart,
        content = content,
    )
}

/** A card holding rows, divided by lines. */
@Composable
fun SectionCard(items: List<@Composable () -> Unit>, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.surface, AppShapes.card),
    ) {
        // A divider goes before every item except the first, so n items get n - 1 lines; for
        // example, 3 rows give 2 dividers, and an empty list leaves just the bordered card.
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(thickness = AppDimens.dividerThickness, color = colors.divider)
            item()
        }
    }
}

/** A group of settings rows (a [SectionCard] with an optional title above it). */
@Composable
fun SettingsGroup(items: List<@Composable () -> Unit>, modifier: Modifier = Modifier, title: String? = null) {
    // The sm gap is applied only between children that are present, so without a title the card
    // starts at the top of the column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        if (title != null) SectionLabel(title)
        // The caller's modifier goes on the outer column, not on the card, so sizing and padding
        // apply to title and card together.
        SectionCard(items)
    }
}

/** One settings row: icon, label, optional value and a chevron when clickable. */
@Composable
fun SettingsRow(
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    onClick: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = AppDimens.rowHeight)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = AppSpacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(AppDimens.iconSize), tint = colors.iconTint)
        Spacer(Modifier.width(AppSpacing.md))
        // Weight 1 gives the label all space left after the icon, value and chevron, which pushes
        // those to the end of the row.
        Text(label, Modifier.weight(1f), style = AppTypography.body, color = colors.textPrimary)
        if (value != null) Text(value, style = AppTypography.bodyMedium, color = colors.textSecondary)
        // The chevron is drawn exactly when the row is clickable, so the visual cue and the
        // behaviour cannot get out of step.
        if (onClick != null) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(AppDimens.iconSize), tint = colors.textTertiary)
        }
    }
}

/** The settings row that opens bike editing. */
@Composable
fun EditBikeRow(onClick: () -> Unit, modifier: Modifier = Modifier) =
    SettingsRow(app.ui.icons.IconComposables.editIcon(), "Edit bike", modifier, onClick = onClick)

/** Tone of a [StatusRow]. */
enum class StatusTone { Ready, Partial, NotReady, Danger }

/**
 * The when covers every tone, so adding a tone to the enum will not compile until it is given a
 * colour here.
 */
private fun StatusTone.color(colors: app.ui.theme.AppColors): Color = when (this) {
    StatusTone.Ready -> colors.success
    StatusTone.Partial -> colors.warning
    StatusTone.NotReady -> colors.textTertiary
    StatusTone.Danger -> colors.danger
}

/** A coloured dot and a line of text. */
@Composable
fun StatusRow(tone: StatusTone, text: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(AppDimens.indicatorSize).background(tone.color(colors), CircleShape))
        Spacer(Modifier.width(AppSpacing.sm))
        Text(text, style = AppTypography.bodyStrong, color = colors.textPrimary)
    }
}

/** A small pill with text, coloured by [level]. */
@Composable
fun StatusBadge(level: StatusLevel, text: String, modifier: Modifier = Modifier) {
    // The pill's background is the level's colour at 12% alpha, so the tint always matches the
    // text colour.
    val color = level.colorFor(LocalAppColors.current)
    Text(
        text,
        modifier = modifier
            .background(color.copy(alpha = 0.12f), AppShapes.pill)
            .padding(horizontal = AppSpacing.sm, vertical = 2.dp),
        style = AppTypography.badge,
        color = color,
    )
}

/** A value with a small label, e.g. "240 km" "range now". */
@Composable
fun RangeBadge(value: String, label: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // Bottom alignment sets the larger value and the smaller caption on a common lower edge, for
    // example "240 km" beside "range now".
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(AppSpacing.xs)) {
        Text(value, style = AppTypography.bodyStrong, color = colors.textPrimary)
        Text(label, style = AppTypography.caption, color = colors.textSecondary)
    }
}

/** Grey block standing in for content while it loads. */
@Composable
fun SkeletonBlock(modifier: Modifier = Modifier, shape: Shape = AppShapes.small) {
    Box(modifier.background(LocalAppColors.current.surfaceVariant, shape))
}

/**
 * Same result as SkeletonBlock with the same defaults; both names lead to one drawing.
 */
@Composable
fun SkeletonBox(modifier: Modifier = Modifier, shape: Shape = AppShapes.small) = SkeletonBlock(modifier, shape)

/** Grey line of the given width standing in for a line of text. */
@Composable
fun SkeletonLine(width: Dp, modifier: Modifier = Modifier, height: Dp = 12.dp) =
    SkeletonBlock(modifier.width(width).height(height), AppShapes.small)

/** A titled section with a message saying there is nothing to show yet. */
@Composable
fun PlaceholderSection(title: String, message: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        // SectionLabel upper-cases the title, so this section's heading appears in capitals
        // whatever case the caller passes.
        SectionLabel(title)
        Text(message, style = AppTypography.body, color = colors.textSecondary)
    }
}

/** Centred title and message (empty or error state). */
@Composable
fun MessageState(title: String, message: String?, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier.fillMaxWidth().padding(AppSpacing.emptyPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sm),
    ) {
        Text(title, style = AppTypography.emptyTitle, color = colors.textPrimary)
        // A null message leaves only the title, and the sm spacing is then not added.
        if (message != null) Text(message, style = AppTypography.body, color = colors.textSecondary)
    }
}

/** Body of a bottom sheet: optional title and subtitle, then [content]; [footer] is pinned below. */
@Composable
fun Rc2BottomSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    scrollable: Boolean = false,
    subtitle: String? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.sheetEdgePadding)
            .padding(bottom = AppSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sheetItemGap),
    ) {
        // Null title or subtitle emits nothing, so no sheetItemGap is added for it.
        if (title != null) SheetTitle(title)
        if (subtitle != null) Text(subtitle, style = AppTypography.body, color = colors.textSecondary)
        // When scrollable, weight(1f, fill = false) lets this column shrink to the space the sheet
        // leaves while not stretching short content; verticalScroll comes after the weight so that
        // bounded height becomes the scroll viewport. Title, subtitle and footer sit outside it
        // and never scroll.
        Column(
            modifier = if (scrollable) Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()) else Modifier,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.sheetItemGap),
            content = content,
        )
        // The footer is a sibling of the content column, so with scrollable = true it stays below
        // the visible content instead of scrolling away.
        footer?.invoke()
    }
}

/** Sheet body with a title. */
@Composable
fun TitledBottomSheet(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Rc2BottomSheet(modifier, title, content = content)

/** The app's name as a word mark. */
@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // AppIcons.Logo is drawn in solid black, so the accent tint given here sets its on-screen
        // colour.
        Icon(app.ui.icons.AppIcons.Logo, null, Modifier.size(AppDimens.iconMedium), tint = colors.accent)
        Spacer(Modifier.width(AppSpacing.xs))
        Text(androidx.compose.ui.res.stringResource(com.ixraren.app.R.string.app_name), style = AppTypography.title, color = colors.textPrimary)
    }
}

/** A line of label text in the given colour. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    // Same Unspecified fallback as SectionLabel, but in the label style and without upper-casing.
    val c = if (color == Color.Unspecified) LocalAppColors.current.textSecondary else color
    Text(text, modifier = modifier, style = AppTypography.label, color = c)
}

/** Text, a separator and secondary text on one line, e.g. "240 km · range". */
@Composable
fun InfoLine(
    text: String,
    modifier: Modifier = Modifier,
    separator: String = "\u00b7",
    secondary: String? = null,
    color: Color = Color.Unspecified,
) {
    val c = if (color == Color.Unspecified) LocalAppColors.current.textSecondary else color
    // With no secondary text the separator is ignored; with text "240 km", separator "|" and
    // secondary "range" the line reads "240 km | range", the separator set off by single spaces.
    Text(
        if (secondary == null) text else "$text $separator $secondary",
        modifier = modifier,
        style = AppTypography.caption,
        color = c,
    )
}

/** Readiness of a ride as a small coloured badge. */
@Composable
fun ReadinessChip(readiness: StatusLevel, label: String, modifier: Modifier = Modifier) = StatusBadge(readiness, label, modifier)

/** Text with every number-and-unit ("120 km", "2 h") set in the highlight style. */
fun richText(text: String): androidx.compose.ui.text.AnnotatedString = app.ui.UnitHighlighter.annotateUnits(text)
