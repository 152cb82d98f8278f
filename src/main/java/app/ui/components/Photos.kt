package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import app.ride.ui.AvatarSize
import app.ride.ui.NoPhoto
import app.ride.ui.Photo
import app.ride.ui.RiderName
import app.ride.ui2.PhotoImage
import app.ride.ui2.PlaceholderBox
import app.ui.theme.AppShapes
import app.ui.theme.LocalAppColors

/** The photo shown for a rider or bike that has none. */
val DefaultPhoto: Photo get() = NoPhoto

/** Icon and optional label on a plain surface, where a photo is missing or failed. */
@Composable
fun PhotoPlaceholder(modifier: Modifier, icon: ImageVector, label: String?) = PlaceholderBox(modifier, icon, label)

/** A bike's photo, clipped to [shape]. */
@Composable
fun BikePhoto(photo: Photo, name: String?, modifier: Modifier = Modifier, shape: Shape = AppShapes.card) =
    PhotoImage(photo, name, modifier, shape)

/** Round avatar of a rider: photo or initials, with an optional coloured ring. */
@Composable
fun RiderMedallion(
    name: String,
    photo: Photo = NoPhoto,
    size: AvatarSize,
    modifier: Modifier = Modifier,
    ringColor: Color? = null,
    verified: Boolean = false,
) = RiderName(name, modifier, photo, size, verified, ringColor)

/** Monogram text for a bike without a photo. */
object BikeMonogram {
    /** The given monogram when it is not blank, else the initials of the first two words of [name]. */
    fun resolve(monogram: String?, name: String?): String {
        if (!monogram.isNullOrBlank()) return monogram.trim()
        return name.orEmpty().trim().split(' ', '\t').filter { it.isNotBlank() }.take(2)
            .mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
    }
}

/** The monogram centred on an accent-tinted panel. */
@Composable
fun MonogramBox(text: String, modifier: Modifier = Modifier, shape: Shape = AppShapes.card, style: TextStyle) {
    val colors = LocalAppColors.current
    Box(modifier.clip(shape).background(colors.accent.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
        Text(text, style = style, color = colors.accent)
    }
}

/** Avatar photo types and sizes under the names the settings screens use. */
typealias AvatarSource = Photo
typealias NoAvatar = NoPhoto
typealias BadgeSize = AvatarSize
