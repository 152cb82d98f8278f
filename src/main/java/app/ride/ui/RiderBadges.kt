/*
 * Draws a round rider avatar in a Box sized to the diameter taken from avatarSize. With NoPhoto it
 * shows up to two initials, or a person icon, on the theme's avatar background; any other photo is
 * passed to PhotoImage with the same modifier and CircleShape. A non-null tint adds a ring, and
 * isVerified overlays a badge at the bottom-end corner.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalRideColors
import app.ui.theme.RideDimens
import app.ui.theme.RideTypography
import app.ride.ui2.PhotoImage

/** Width of the optional ring drawn around the avatar. */
val defaultGap = 2.dp

/** Offset of the verified badge from the avatar's corner. */
val gap = defaultGap

/**
 * Round rider avatar: the photo, or up to two initials (a placeholder icon when the name
 * has none), with an optional ring and verified badge.
 */
@Composable
fun RiderName(
    name: String,
    modifier: Modifier = Modifier,
    photo: Photo = NoPhoto,
    avatarSize: AvatarSize,
    isVerified: Boolean = false,
    tint: Color? = null,
) {
    val colors = LocalRideColors.current
    val diameter = avatarSize.diameter.dp
    // This splits only on spaces and tabs and drops blank pieces, so "  ada  lovelace king " gives
    // "AL". A blank name gives an empty string, which selects the person icon below.
    val initials = name.trim()
        .split(' ', '\t')
        .filter { it.isNotBlank() }
        .take(2)
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }
        .joinToString("")

    Box(modifier.size(diameter), contentAlignment = Alignment.Center) {
        // Both branches build on this modifier, so the content description and any tint ring apply
        // to the photo and the initials alike.
        var avatarModifier = Modifier.size(diameter).semantics { contentDescription = name }
        if (tint != null) avatarModifier = avatarModifier.border(defaultGap, tint, CircleShape)

        if (photo is NoPhoto) {
            Box(avatarModifier.background(colors.avatarBackground, CircleShape), contentAlignment = Alignment.Center) {
                if (initials.isEmpty()) Icon(Icons.Outlined.Person, null, Modifier.size(diameter / 2), colors.onAvatar)
                else Text(
                    initials,
                    color = colors.onAvatar,
                    textAlign = TextAlign.Center,
                    style = RideTypography.avatar.copy(
                        fontSize = when (avatarSize) {
                            // Because this when is used as an expression, it must cover every
                            // AvatarSize value, and each size maps to a fixed font size.
                            AvatarSize.Small -> 11.sp
                            AvatarSize.Medium -> 15.sp
                            AvatarSize.Large -> 24.sp
                            AvatarSize.XLarge -> 29.sp
                        },
                    ),
                )
            }
        } else {
            PhotoImage(photo, name, avatarModifier, CircleShape)
        }

        if (isVerified) {
            // Offset does not change the layout size, so the badge overhangs the avatar's corner
            // by gap in both directions; its background circle separates it from the photo
            // beneath.
            Icon(
                Icons.Outlined.Verified,
                "Verified rider",
                Modifier.align(Alignment.BottomEnd)
                    .offset(gap, gap)
                    .size(RideDimens.verifiedBadge)
                    .background(colors.background, CircleShape),
                colors.verified,
            )
        }
    }
}
