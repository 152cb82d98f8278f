/*
 * Builds a scrolling about page. The page shows a top bar with a back action, the app name, a
 * tagline and a version line, then one entry per item in credits, a clickable row that opens photo
 * credits, and a footer. Each credits pair is a title resource and a text resource, and
 * CreditEntry turns each pair into a spacer and two texts inside the caller's Column. The only
 * computed state is the version name, which is read from the package manager once per entry into
 * composition.
 */
@file:JvmName("AboutScreenKt")

package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.NavIcon
import app.ui.components.TopBar
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** Credit entries as (title resource, text resource) pairs. */
@JvmField
val credits: List<Pair<Int, Int>> = listOf(
    Pair(2131623939, 2131623938),
    Pair(2131623941, 2131623940),
    Pair(2131623943, 2131623942),
    Pair(2131623945, 2131623944),
    Pair(2131623947, 2131623946),
    Pair(2131623949, 2131623948),
    Pair(2131623951, 2131623950),
    Pair(2131623953, 2131623952),
    Pair(2131623955, 2131623954),
)

/**
 * onBack goes only to the top bar, and onOpenPhotoCredits goes only to the photo-credits row. The
 * screen reads both colors and the context from composition locals, so it must run under a
 * provider of LocalAppColors.
 */
@Composable
fun AboutScreen(onBack: () -> Unit, onOpenPhotoCredits: () -> Unit) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // remember has no keys, so the package lookup runs once while the screen stays composed. A
    // null versionName also ends up as the empty string.
    val appVersion = remember {
        // Version name, or "" when the package info can't be read.
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        versionName ?: ""
    }
    // A bare Modifier used as the base for spacers and the weighted label.
    val modifier = Modifier
    // The order matters here. The background is applied before verticalScroll, so it covers the
    // whole viewport. The padding is applied after it, so the padding sits inside the scrolled
    // content and moves with it.
    val screenModifier = Modifier
        .fillMaxSize()
        .background(colors.background)
        .verticalScroll(rememberScrollState())
        .padding(AppDimens.screenPadding)
    Column(screenModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopBar(NavIcon.Back, onBack, title = stringResource(2131623957))
        Spacer(modifier.height(18.dp))
        val appName = stringResource(2131624024)
        val titleStyle = AppTypography.title
        Text(appName, color = colors.primaryText, style = titleStyle)
        val smallGap = 4.dp
        Spacer(modifier.height(smallGap))
        val tagline = stringResource(2131623956)
        val bodyStyle = AppTypography.body
        Text(tagline, color = colors.secondaryText, style = bodyStyle)
        Spacer(modifier.height(smallGap))
        // The version is passed as a format argument. When it is empty, the line still shows, with
        // an empty value in place of the version.
        Text(stringResource(2131623958, appVersion), color = colors.mutedText, style = bodyStyle)
        // CreditEntry has no container of its own. Its children become direct children of this
        // Column, in list order.
        for (credit in credits) {
            CreditEntry(credit.first, credit.second)
        }
        val sectionGap = 20.dp
        Spacer(modifier.height(sectionGap))
        // clickable comes before padding, so the 8dp vertical padding is part of the touch area.
        val rowModifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpenPhotoCredits)
            .padding(vertical = 8.dp)
        Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val photoCredits = stringResource(2131623937)
            val labelStyle = AppTypography.label
            // weight(1f) lets the label take all width the icon doesn't use, which pushes the icon
            // to the row's end.
            Text(photoCredits, modifier.weight(1.0f), color = colors.accent, style = labelStyle)
            // Forward arrow icon (the material AutoMirrored.Outlined.ArrowForward vector).
            Icon(Icons.AutoMirrored.Outlined.ArrowForward, null, modifier.size(AppDimens.iconSize), tint = colors.accent)
        }
        Spacer(modifier.height(sectionGap))
        val footer = stringResource(2131623936)
        val captionStyle = AppTypography.caption
        Text(footer, color = colors.mutedText, style = captionStyle)
        Spacer(modifier.height(24.dp))
    }
}

/**
 * Emits a 20dp gap, a title and a body text straight into the caller's layout scope. Calling it
 * outside a Column would not stack these pieces vertically. The gap comes first, so consecutive
 * entries are separated and the first entry is pushed away from the content above it.
 */
@Composable
fun CreditEntry(titleRes: Int, textRes: Int) {
    val colors = LocalAppColors.current
    val modifier = Modifier
    Spacer(modifier.height(20.dp))
    val title = stringResource(titleRes)
    val labelStyle = AppTypography.label
    Text(title, color = colors.primaryText, style = labelStyle)
    Spacer(modifier.height(6.dp))
    val text = stringResource(textRes)
    val bodyStyle = AppTypography.body
    Text(text, color = colors.secondaryText, style = bodyStyle)
}
