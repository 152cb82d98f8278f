/*
 * Draws the profile screen from a read-only ProfileView and routes taps to ProfileActions.
 * ProfileScreen stacks one scrolling column: a title row with a settings button, IdentitySection,
 * the Riding and Places cards, then four cards built by RiderInfoLambda. IdentitySection shows
 * ContactCard only when an identity exists, and ContactCard forwards change or remove requests to
 * the callbacks it is given. The only state held here is ContactCard's menu-open flag.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.ride.ui.AvatarSize
import app.ride.ui.Photo
import app.ride.ui.NoPhoto
import app.ride.ui.RiderName
import app.ui.components.SectionCard
import app.ui.components.SectionHeader
import app.ui.icons.IconComposables
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ride.ui2.personIcon
import androidx.compose.ui.unit.dp

// Profile screen: a header, the rider's identity (photo and name), then the riding section.

val avatarDiameter = AvatarSize.XLarge.diameter.dp
/**
 * Size of the circular edit badge that sits on the avatar's bottom-right corner.
 */
val badgeSize = AppSpacing.badge
/**
 * Size of the edit icon inside the badge; it reuses the gap dimension, not an icon size.
 */
val badgeIconSize = AppDimens.gap

/**
 * Avatar with an edit badge. With a photo, a tap opens a change/remove menu; both menu items close
 * the menu and then call the matching callback.
 */
@Composable
fun ContactCard(name: String, photo: Photo, onEditPhoto: () -> Unit, onRemovePhoto: () -> Unit) {
    val colors = LocalAppColors.current
    // Without a photo there is nothing to remove, so a tap goes straight to editing.
    val canRemove = photo !is NoPhoto
    // Menu-open flag, remembered across recompositions; each menu item and each dismissal sets it
    // back to false.
    var expanded by remember { mutableStateOf(false) }
    // The semantics role follows canRemove, so accessibility services hear "dropdown list" when a
    // tap opens the menu and "button" when it goes straight to editing.
    Box(
        modifier = Modifier
            .size(avatarDiameter)
            .clickable { if (canRemove) expanded = true else onEditPhoto() }
            .semantics { role = if (canRemove) Role.DropdownList else Role.Button },
    ) {
        RiderName(
            name = name,
            photo = photo,
            avatarSize = AvatarSize.XLarge,
        )
        // The badge is aligned inside the avatar-sized box, so it overlaps the photo's corner.
        // Background comes before border, giving a filled circle with an outline.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(badgeSize)
                .background(colors.background, CircleShape)
                .border(AppDimens.borderWidth, colors.border, CircleShape),
        ) {
            // contentDescription is null, so the icon is not announced on its own; the box's role
            // carries the meaning.
            Icon(
                IconComposables.editIcon(),
                contentDescription = null,
                modifier = Modifier.size(badgeIconSize),
                tint = colors.text,
            )
        }
        // The menu is anchored to the avatar box. A dismissal, such as a tap outside, only closes
        // it and calls neither callback.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(
                text = { Text("Change photo", color = colors.text) },
                onClick = {
                    expanded = false
                    onEditPhoto()
                },
            )
            DropdownMenuItem(
                text = { Text("Remove photo", color = colors.text) },
                onClick = {
                    expanded = false
                    onRemovePhoto()
                },
            )
        }
    }
}

@Composable
fun IdentitySection(view: ProfileView, onEditPhoto: () -> Unit, onRemovePhoto: () -> Unit) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.item),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Signed-out state: with no identity the avatar is drawn without a badge or menu, so the
        // photo callbacks cannot be reached.
        if (view.identity != null) {
            ContactCard(
                name = view.identity.name,
                photo = view.photo,
                onEditPhoto = onEditPhoto,
                onRemovePhoto = onRemovePhoto,
            )
        } else {
            RiderName(name = "", photo = view.photo, avatarSize = AvatarSize.XLarge)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.tight),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Falls back to "Rider" when there is no identity.
            Text(
                view.identity?.name ?: "Rider",
                color = colors.text,
                textAlign = TextAlign.Center,
                style = AppTypography.title,
            )
            // The subtitle depends only on whether an identity is present.
            Text(
                if (view.identity != null) "Ready to ride" else "Sign in to ride with other people",
                color = colors.subtle,
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )
        }
    }
}

@Composable
fun ProfileScreen(view: ProfileView, actions: ProfileActions, modifier: Modifier) {
    val colors = LocalAppColors.current
    // Background comes before verticalScroll, so it fills the whole screen. Padding comes after
    // it, so the inset belongs to the scrolling content and scrolls with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.section),
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all leftover width, which pushes the settings button to
            // the row's end.
            Text("Profile", modifier = Modifier.weight(1f), style = AppTypography.headline, color = colors.text)
            IconButton(onClick = actions.onOpenSettings, modifier = Modifier.size(AppDimens.iconButton)) {
                Icon(IconComposables.settingsIcon(), contentDescription = null, tint = colors.text)
            }
        }
        IdentitySection(view, actions.onEditPhoto, actions.onRemovePhoto)
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.item)) {
            SectionHeader(title = "Riding")
            // Riding card rows: a missing bike model, range or summary shows as empty text. The
            // range and contact count show as bare numbers, for example a range of 120 shows "120"
            // and 2 contacts show "2". The last row opens settings.
            SectionCard(
                listOf<@Composable () -> Unit>(
                    { Text(view.bikeModel ?: "", style = AppTypography.body, color = colors.text) },
                    { Text(view.bikeRangeKm?.toString() ?: "", style = AppTypography.body, color = colors.text) },
                    { Text(view.emergencyContacts.toString(), style = AppTypography.body, color = colors.text) },
                    { Text(view.ridingSummary ?: "", style = AppTypography.body, color = colors.subtle) },
                    { IconButton(onClick = actions.onOpenSettings) { AddItemPlaceholder() } },
                )
            )
            // Places: the rider's saved services and stops.
            SectionCard(listOf<@Composable () -> Unit>({
                // The whole Places row is clickable and forwards to onOpenPlaces.
                Column(Modifier.fillMaxWidth().clickable(onClick = actions.onOpenPlaces)) {
                    Text("Places", style = AppTypography.body, color = colors.text)
                    Text("Fuel, food and stops along the way", style = AppTypography.body, color = colors.subtle)
                }
            }))
        }
        // The section cards (rider details, ride history, garage, how you ride) are drawn by
        // RiderInfoLambda, indexes 0 to 3.
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.item)) {
            // Each index from 0 through 3 gets its own RiderInfoLambda result, which is invoked
            // here with the current composer and 0.
            for (index in 0..3) RiderInfoLambda(colors, view, actions, index).invoke(currentComposer, 0)
        }
    }
}

/**
 * Muted person icon used as the Riding card's add row. Unlike the header and badge icons, it has a
 * content description.
 */
@Composable
fun AddItemPlaceholder() {
    val colors = LocalAppColors.current
    Icon(
        personIcon(),
        contentDescription = "Something to add",
        modifier = Modifier.size(AppDimens.gap),
        tint = colors.hint,
    )
}
