/*
 * Draws one clickable row for a place: its name, then one secondary line built from whichever
 * parts apply. A missing distance, an unconfirmed place, a place the rider did not add and no
 * flags each drop out, and flag ids that PoiFlags.flagById does not know are skipped.
 */
package app.map2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** One place in the services list: name, then distance and direction, crowd status and origin. */
@Composable
fun PlaceRow(item: PlaceListItem, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.itemGap),
    ) {
        Text(item.poi.name, style = AppTypography.rowTitle, color = colors.textPrimary)
        val line = listOfNotNull(
            item.distanceKm?.let { stringResource(R.string.places_distance, it, item.direction ?: "") },
            if (item.confirmed) stringResource(R.string.places_confirmed) else null,
            if (item.riderAdded) stringResource(R.string.places_yours) else null,
        ) + item.flags.mapNotNull { id -> PoiFlags.flagById(id)?.let { stringResource(it.shortRes) } }
        // Parts are joined with a middle dot, e.g. a distance, confirmed and one flag give three
        // parts; with no parts the second line is not drawn at all.
        if (line.isNotEmpty()) Text(line.joinToString(" · "), style = AppTypography.bodyMedium, color = colors.textSecondary)
    }
    // The divider sits outside the clickable Column, so taps on it do not select the place.
    HorizontalDivider(color = colors.border)
}
