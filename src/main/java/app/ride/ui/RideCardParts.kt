package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import app.ui.icons.DistanceIcon
import app.ui.icons.DurationIcon
import app.ui.icons.PeopleIcon
import app.ui.theme.AppColors
import app.ui.theme.LocalRideColors
import app.ui.theme.RideShapes
import app.ui.theme.RideSizes
import app.ui.theme.RideSpacing
import app.ui.theme.RideTypography
import coil.compose.AsyncImage
import java.io.File
import media.CardImage
import media.LoadedImage
import media.PlaceholderImage

/** Picks the picture a ride card shows from the ride's image, then its sources, then its fallbacks. */
fun interface RideImageResolver {
    fun resolve(image: String?, sources: List<String>, fallbacks: List<String>): CardImage
}

/** The first usable reference wins: a local file only if it exists, a URL always; none gives the placeholder. */
val DefaultRideImageResolver = RideImageResolver { image, sources, fallbacks ->
    (listOfNotNull(image) + sources + fallbacks).firstOrNull(::isUsableImage)?.let(::LoadedImage) ?: PlaceholderImage
}

private fun isUsableImage(ref: String): Boolean = when {
    ref.isBlank() -> false
    ref.startsWith("/") -> File(ref).exists()
    ref.startsWith("file://") -> File(ref.removePrefix("file://")).exists()
    else -> true
}

val LocalRideImageResolver = staticCompositionLocalOf { DefaultRideImageResolver }

/** A ride's picture clipped to [shape]; a plain surface where there is none or it fails to load. */
@Composable
fun RideImage(image: CardImage, modifier: Modifier, shape: Shape = RectangleShape) {
    val fill = LocalRideColors.current.surfaceVariant
    when (image) {
        is PlaceholderImage -> Box(modifier.clip(shape).background(fill))
        is LoadedImage -> AsyncImage(
            model = image.model,
            contentDescription = null,
            modifier = modifier.clip(shape),
            placeholder = ColorPainter(fill),
            error = ColorPainter(fill),
            contentScale = ContentScale.Crop,
        )
    }
}

/** Size of the tag chips in a [TagRow]. */
enum class ChipSize { Small, Medium }

/** A ride's tags as outlined chips that wrap onto further lines, then "+n" for tags left out. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRow(tags: List<String>, overflow: Int? = null, size: ChipSize = ChipSize.Medium) {
    val colors = LocalRideColors.current
    val style = if (size == ChipSize.Small) RideTypography.badge else RideTypography.caption
    val vertical = if (size == ChipSize.Small) RideSpacing.extraSmall else RideSpacing.small
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(RideSpacing.small),
        verticalArrangement = Arrangement.spacedBy(RideSpacing.small),
    ) {
        (tags + listOfNotNull(overflow?.let { "+$it" })).forEach { tag ->
            Text(
                tag,
                Modifier
                    .border(RideSizes.border, colors.outline, RideShapes.chip)
                    .padding(horizontal = RideSpacing.small, vertical = vertical),
                color = colors.onSurfaceVariant,
                maxLines = 1,
                style = style,
            )
        }
    }
}

/** A ride's facts (when, distance, duration, difficulty, riders); each shows only when known. */
@Composable
fun RideFacts(ride: RideCardModel, colors: AppColors) {
    ride.whenLabel?.let { RideCardComponents.IconLabel(Icons.Outlined.Event, it) }
    ride.distanceKm?.let { RideCardComponents.IconLabel(DistanceIcon, "$it km", plainText = false) }
    ride.durationLabel?.let { RideCardComponents.IconLabel(DurationIcon, it, plainText = false) }
    ride.difficulty?.let { Text(it.name, color = colors.onSurfaceVariant, style = RideTypography.detail) }
    (ride.riderCount ?: ride.riders.size.takeIf { it > 0 })?.let {
        RideCardComponents.IconLabel(PeopleIcon, if (it == 1) "1 rider" else "$it riders")
    }
}
