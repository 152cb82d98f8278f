/*
 * Settings hub screen and the bodies of its bottom sheets. SettingsScreenContent lays out one
 * labelled card per group, and SettingsOptionRow draws each row, reporting the row's target
 * through the same onItemClick. SettingsSection.icon supplies the row icons.
 * NotificationsSheetContent wraps NotificationItems in a sheet and wires the update entry to close
 * this sheet before opening the Updates sheet. renderLoadingState draws the update status by its
 * UpdateStatus subtype, while the two ColumnScope sheet functions only hand their scope to
 * BottomSheetLambda and BottomSheetContent.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.ShareLocation
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.JoinNotification
import app.notifications.NotificationItem
import app.notifications.NotificationsUiState
import app.notifications.UpdateNotification
import app.ui.components.NavIcon
import app.ui.components.PrimaryButton
import app.ui.components.Rc2BottomSheet
import app.ui.components.SecondaryButton
import app.ui.components.SectionCard
import app.ui.components.SectionLabel
import app.ui.components.TopBar
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.update.Available
import app.update.StatusViewModel
import app.update.UpToDate
import app.update.UpdateStatus

/** The icon drawn for each kind of settings row. */
fun SettingsSection.icon(): ImageVector = when (this) {
    // The when is an expression over SettingsSection, so it must cover every section; a new
    // section will not compile until it gets an icon here.
    SettingsSection.Contacts -> Icons.Outlined.Contacts
    SettingsSection.Sos -> Icons.Outlined.Warning
    SettingsSection.LocationShare -> Icons.Outlined.ShareLocation
    SettingsSection.Privacy -> Icons.Outlined.Lock
    SettingsSection.Maps -> Icons.Outlined.Map
    SettingsSection.Notifications -> Icons.Outlined.Notifications
    SettingsSection.Updates -> Icons.Outlined.SystemUpdate
    SettingsSection.About -> Icons.Outlined.Info
}

/** The settings hub: a top bar and one card per group; a click reports the row's target. */
@Composable
fun SettingsScreenContent(
    groups: List<SettingsGroup>,
    onBack: () -> Unit,
    onItemClick: (PermissionGroup) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // The background is applied before verticalScroll, so it fills the viewport, while the padding
    // comes after it and scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
    ) {
        TopBar(NavIcon.Back, onBack, title = "Settings")
        // Groups and their rows appear in list order; an empty list leaves only the top bar.
        for (group in groups) {
            Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
                SectionLabel(group.title)
                // Each row is wrapped in its own composable lambda so SectionCard can lay the rows
                // out, and every row reports through the same onItemClick.
                SectionCard(group.rows.map { row -> @Composable { SettingsOptionRow(row, onItemClick) } })
            }
        }
    }
}

@Composable
private fun SettingsOptionRow(option: ShareOption, onItemClick: (PermissionGroup) -> Unit) {
    val colors = LocalAppColors.current
    // The when is an expression, so it must cover every ShareOption subtype; both subtypes carry a
    // target, and a click on a "soon" row still reports its target.
    val target = when (option) {
        is LiveShareItem -> option.target
        is SoonShareItem -> option.target
    }
    // The smart cast confines the attention flag to live rows, so a "soon" row never shows the
    // dot.
    val attention = option is LiveShareItem && option.attention
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = AppDimens.rowHeight)
            .clickable { onItemClick(target) }
            .padding(horizontal = AppSpacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(option.icon.icon(), null, Modifier.size(AppDimens.iconSize), tint = colors.iconTint)
        Spacer(Modifier.width(AppSpacing.md))
        // weight(1f) gives the title all spare width, which pushes the value, the dot and the
        // arrow to the end of the row.
        Text(option.title, Modifier.weight(1f), style = AppTypography.body, color = colors.textPrimary)
        // A live row shows its value only when it is non-null; a "soon" row always shows the
        // "Soon" caption in its place.
        when (option) {
            is LiveShareItem -> option.value?.let {
                Text(it, style = AppTypography.bodyMedium, color = colors.textSecondary)
            }
            is SoonShareItem -> Text("Soon", style = AppTypography.caption, color = colors.textTertiary)
        }
        // The attention marker is an 8dp accent circle placed just before the trailing arrow.
        if (attention) {
            Spacer(Modifier.width(AppSpacing.xs))
            Box(Modifier.size(8.dp).background(colors.accent, CircleShape))
        }
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(AppDimens.iconSize), tint = colors.textTertiary)
    }
}

/** Notifications sheet: the entries, newest first; an update entry opens the Updates sheet. */
@Composable
fun NotificationsSheetContent(
    state: NotificationsUiState,
    onDismiss: () -> Unit,
    onOpenUpdates: () -> Unit,
) {
    // The sheet scrolls, so a long list of entries stays reachable.
    Rc2BottomSheet(title = stringResource(2131624594), scrollable = true) {
        // A null modifier is passed, so NotificationItems falls back to a plain Modifier.
        NotificationItems(state.items, null, {
            // This sheet is dismissed before the Updates sheet is opened, so the two sheets never
            // show at once.
            onDismiss()
            onOpenUpdates()
        }, state.loading)
    }
}

/** The notification entries; tapping the update entry calls [onUpdateClick]. */
@Composable
fun NotificationItems(
    items: List<NotificationItem>,
    modifier: Modifier?,
    onUpdateClick: () -> Unit,
    loading: Boolean = false,
) {
    val colors = LocalAppColors.current
    // A null modifier becomes Modifier, which lets callers pass null instead of a modifier chain.
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        // An empty list shows "Loading…" while loading and "Nothing new" otherwise; a non-empty
        // list shows its entries even while loading is still true.
        if (items.isEmpty()) {
            Text(
                if (loading) "Loading…" else "Nothing new",
                style = AppTypography.body,
                color = colors.textSecondary,
            )
        }
        // Entries appear in the order given, and only update entries are clickable, while join
        // entries are plain text.
        for (item in items) {
            when (item) {
                is UpdateNotification -> Text(
                    "Version ${item.version} is available",
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onUpdateClick)
                        .padding(vertical = AppSpacing.sm),
                    style = AppTypography.body,
                    color = colors.accent,
                )
                is JoinNotification -> Text(
                    "${item.riderName} joined ${item.rideTitle}",
                    Modifier.padding(vertical = AppSpacing.sm),
                    style = AppTypography.body,
                    color = colors.textPrimary,
                )
            }
        }
    }
}

/**
 * Body of the Updates sheet: the installed version and when it was last checked, or the version
 * on offer with a download button.
 */
@Composable
fun renderLoadingState(
    update: UpdateStatus?,
    onInstall: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
) {
    val colors = LocalAppColors.current
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        // A null status means no check has run yet, and that case offers only Close.
        when (update) {
            is Available -> {
                Text("Version ${update.newVersion ?: ""} is available", style = AppTypography.title, color = colors.textPrimary)
                // sizeMb is rounded to one decimal in the default locale, so 12.34 becomes " ·
                // 12.3 MB"; a null size adds nothing to the line.
                val size = update.sizeMb?.let { " · %.1f MB".format(it) } ?: ""
                Text("You have ${update.installedVersion}$size", style = AppTypography.body, color = colors.textSecondary)
                // Download calls onInstall and Later calls onDismiss, and each button spans the
                // full width.
                PrimaryButton("Download", onInstall, Modifier.fillMaxWidth())
                SecondaryButton("Later", onDismiss, Modifier.fillMaxWidth())
            }
            is UpToDate -> {
                Text("You're up to date", style = AppTypography.title, color = colors.textPrimary)
                // lastCheckedLabel is shown exactly as the status supplies it.
                Text("Version ${update.installedVersion} · ${update.lastCheckedLabel}", style = AppTypography.body, color = colors.textSecondary)
                SecondaryButton("Close", onDismiss, Modifier.fillMaxWidth())
            }
            null -> {
                Text("Not checked yet", style = AppTypography.body, color = colors.textSecondary)
                SecondaryButton("Close", onDismiss, Modifier.fillMaxWidth())
            }
        }
    }
}

/** "Share live location" is not ready yet: a short sheet says so ([BottomSheetLambda] 1). */
@Composable
fun ColumnScope.ComingSoonSheetContent() {
    // The ColumnScope receiver is passed on, so the content lays out inside the calling sheet's
    // column.
    BottomSheetLambda.modalSheetContent(this)
}

/** Updates sheet: the update status in a sheet body ([BottomSheetContent] kind 1). */
@Composable
fun ColumnScope.UpdatesSheetContent(
    context: Context,
    viewModel: StatusViewModel,
    state: State<UpdateStatus?>,
    visible: MutableState<Boolean>,
) {
    // The shared visibility state goes to BottomSheetContent, along with the context, view model
    // and status state.
    BottomSheetContent(context, viewModel, state, visible, 1).invoke(this)
}
