/*
 * Draws a scrollable screen with a back header, a description and one block per entry supplied by
 * the LocalEntrySource composition local. ShareScreen reads the entries and passes each one to
 * ShareItem. ShareItem lays out an optional image, the text lines and up to two external links.
 * ExternalLinkText turns each link into clickable text that opens its address through the
 * composition's URI handler.
 */
package app.settings

import app.locals.LocalCatalogue as LocalEntrySource
import app.model.DestinationEntry as CatalogueEntry
import app.ride.ui.DismissAction
import app.ride.ui.ResourcePhoto as Android
import app.ui.components.BikePhoto as ResourceImage
import app.ui.components.decorateTextField
import com.ixraren.app.R
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ShareScreen(onBack: () -> Unit) {
    val colors = LocalAppColors.current
    // The entries are not remembered, so availableEntries runs again on every recomposition of
    // this screen.
    val entries = LocalEntrySource.current.availableEntries()

    // Background comes before padding, so the colour fills the screen edge to edge. Scrolling
    // comes before padding, so the inset scrolls along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppDimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        decorateTextField(
            action = DismissAction.Back,
            onClick = onBack,
            title = stringResource(R.string.tunable_recit),
        )

        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.intermediate_infinity),
            color = colors.textSecondary,
            style = AppTypography.body,
        )
        Spacer(modifier = Modifier.height(8.dp))

        // An empty list shows a single message in place of the items, with an extra 16dp gap above
        // it.
        if (entries.isEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.unisex_liver),
                color = colors.textTertiary,
                style = AppTypography.body,
            )
        } else {
            // Each ShareItem adds its own 18dp spacer first, so the first entry sits 8 + 18 = 26dp
            // below the description.
            entries.forEach { entry ->
                ShareItem(entry)
            }
        }
        // This trailing space is part of the scrolled content, so the last entry can scroll clear
        // of the bottom edge.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun ShareItem(entry: CatalogueEntry) {
    val colors = LocalAppColors.current
    val uriHandler = LocalUriHandler.current

    // The spacer is emitted into the caller's column before the row, so gaps lead each item rather
    // than follow it.
    Spacer(modifier = Modifier.height(18.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A resource id of 0 is never valid on Android, so entries without an image start directly
        // with the text column.
        if (entry.imageRes != 0) {
            ResourceImage(
                Android(entry.imageRes),
                stringResource(R.string.lifelike_lori),
                Modifier.size(IconSize),
                AppShapes.icon,
            )
        }

        // Weight 1 lets the text take the width left over after the 64dp image and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = entry.name, color = colors.textPrimary, style = AppTypography.title)
            // A null attribution falls back to a fixed string, so this line always appears.
            Text(text = entry.attribution ?: stringResource(R.string.senior_delaine), color = colors.textSecondary, style = AppTypography.body)
            entry.license?.let { version ->
                Text(text = stringResource(R.string.logistic_hypogonadism, version), color = colors.textTertiary, style = AppTypography.body)
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each link appears only when its address is non-null. When both are null, this
                // row is empty.
                entry.sourcePage?.let { url ->
                    val label = stringResource(R.string.advance_musi)
                    ExternalLinkText(text = label, onClick = { uriHandler.openUri(url) })
                }
                entry.licenseUrl?.let { address ->
                    val label = stringResource(R.string.advance_log)
                    ExternalLinkText(text = label, onClick = { uriHandler.openUri(address) })
                }
            }
        }
    }
}

@Composable
fun ExternalLinkText(text: String, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // The arrow marks the text as external, so a label "Docs" is shown as "Docs ↗".
    val annotated = text + " ↗"
    Text(
        text = annotated,
        color = colors.link,
        style = AppTypography.body,
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/**
 * This is the width and height given to each entry's image.
 */
val IconSize = 64.dp
