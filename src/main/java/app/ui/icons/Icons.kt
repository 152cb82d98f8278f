/*
 * Gives app-specific names to Material outlined icons from the extended icon set, through
 * top-level getters, plain functions and small holder objects, and builds the app logo as a
 * vector. Every getter and function returns the library icon on each call; the only thing built
 * here is the logo, made once on first access through lazy. Several names lead to the same glyph,
 * such as Build for ServiceIcon and mechanicIcon, or LocalGasStation for fuelIcon and
 * FuelIcons.fuelIcon, so changing one name leaves the others as they are. The AutoMirrored icons
 * flip horizontally in right-to-left layouts; the others do not.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Hotel
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.LocalAtm
import androidx.compose.material.icons.outlined.LocalGasStation
import androidx.compose.material.icons.outlined.LocalHospital
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material.icons.outlined.Route
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Straighten
import androidx.compose.material.icons.outlined.TripOrigin
import androidx.compose.material.icons.outlined.TwoWheeler
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

// Material icons (material-icons-extended) under the names the screens use.

val ChevronRight: ImageVector get() = Icons.Outlined.ChevronRight
val CheckIcon: ImageVector get() = Icons.Outlined.Check
val MoreIcon: ImageVector get() = Icons.Outlined.MoreVert
val StatusIcon: ImageVector get() = Icons.Outlined.CheckCircle
val ShareIcon: ImageVector get() = Icons.Outlined.Share
val OdometerIcon: ImageVector get() = Icons.Outlined.Speed
/**
 * Same glyph as mechanicIcon().
 */
val ServiceIcon: ImageVector get() = Icons.Outlined.Build
val DistanceIcon: ImageVector get() = Icons.Outlined.Straighten
val DurationIcon: ImageVector get() = Icons.Outlined.Schedule
/**
 * AutoMirrored, so the glyph flips in right-to-left layouts.
 */
val HelpIcon: ImageVector get() = Icons.AutoMirrored.Outlined.HelpOutline
val PeopleIcon: ImageVector get() = Icons.Outlined.People
val StopsIcon: ImageVector get() = Icons.Outlined.Place
val VisibilityIcon: ImageVector get() = Icons.Outlined.Visibility
val StartIcon: ImageVector get() = Icons.Outlined.TripOrigin
val FinishIcon: ImageVector get() = Icons.Outlined.Flag
val GroupIcon: ImageVector get() = Icons.Outlined.Groups
val BikeIcon: ImageVector get() = Icons.Outlined.TwoWheeler

fun getAddIcon(): ImageVector = Icons.Outlined.Add
/**
 * Same glyph as FuelIcons.fuelIcon().
 */
fun fuelIcon(): ImageVector = Icons.Outlined.LocalGasStation
fun mechanicIcon(): ImageVector = Icons.Outlined.Build
fun atmIcon(): ImageVector = Icons.Outlined.LocalAtm
fun stayIcon(): ImageVector = Icons.Outlined.Hotel
fun hospitalIcon(): ImageVector = Icons.Outlined.LocalHospital
fun photoPlaceholderIcon(): ImageVector = Icons.Outlined.PhotoCamera

/** Search glyph at the start of a search field. */
@Composable
fun SearchIcon(colors: AppColors, modifier: Modifier = Modifier) {
    // With no content description, screen readers treat the glyph as decoration.
    Icon(Icons.Outlined.Search, contentDescription = null, modifier = modifier, tint = colors.textSecondary)
}

/**
 * Keeps nothing of its own; each call returns the library icon.
 */
object IconCache {
    fun chevronRight(): ImageVector = Icons.Outlined.ChevronRight
    fun chevronLeft(): ImageVector = Icons.Outlined.ChevronLeft
}

object ArrowForwardIcon {
    /** Built on first use by the caller. */
    var cached: ImageVector? = null
    /**
     * AutoMirrored, so the arrow points toward the end of the line in right-to-left layouts as
     * well.
     */
    val icon: ImageVector get() = Icons.AutoMirrored.Outlined.ArrowForward
}

object AppIcons {
    val Back: ImageVector get() = Icons.AutoMirrored.Outlined.ArrowBack
    val Share: ImageVector get() = Icons.Outlined.Share
    val Offline: ImageVector get() = Icons.Outlined.CloudOff
    val Route: ImageVector get() = Icons.Outlined.Route
    val Hint: ImageVector get() = Icons.Outlined.Lightbulb

    /** The app's mark: a plain round wheel with a hub (not a material icon). */
    val Logo: ImageVector by lazy {
        // A 24 by 24 viewport, the same as Material icons, so the logo lines up with them at the
        // same size; the black fill is replaced when it is drawn through a tinted Icon, as AppLogo
        // does.
        ImageVector.Builder(name = "AppLogo", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .path(fill = SolidColor(Color.Black)) {
                // Outer ring (even-odd: a 10 radius disc minus a 7 radius disc), then the hub.
                moveTo(12f, 2f)
                // An arc whose end point equals its start point draws nothing, so the end is moved
                // 0.01 to the side to sweep almost a full circle, and close() seals the gap;
                // starting at (12, 2) with radius 10 centres it on (12, 12).
                arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
                close()
                moveTo(12f, 5f)
                // Also centred on (12, 12), but traced with the opposite sweep flag, so under the
                // path's nonzero fill rule, as under even-odd, it cuts a hole and leaves a ring 3
                // units wide.
                arcTo(7f, 7f, 0f, true, false, 12.01f, 5f)
                close()
                moveTo(12f, 9f)
                // The hub of radius 3, again centred on (12, 12) and traced in the outer circle's
                // direction, so it is filled again inside the hole, with a gap of 4 units between
                // hub and ring.
                arcTo(3f, 3f, 0f, true, true, 11.99f, 9f)
                close()
            }
            .build()
    }
}

object GlobalIcons {
    fun checkCircle(): ImageVector = Icons.Outlined.CheckCircle
    fun locationIcon(): ImageVector = Icons.Outlined.LocationOn
    fun mapIcon(): ImageVector = Icons.Outlined.Map
    fun remove(): ImageVector = Icons.Outlined.Remove
    /**
     * Shows Info, not the CheckCircle used by the top-level StatusIcon.
     */
    fun statusIcon(): ImageVector = Icons.Outlined.Info
    /**
     * Same glyph as HelpIcon, AutoMirrored in the same way.
     */
    fun unknown(): ImageVector = Icons.AutoMirrored.Outlined.HelpOutline
}

object AlertIcons {
    fun alertIcon(): ImageVector = Icons.Outlined.Warning
}

object FuelIcons {
    fun fuelIcon(): ImageVector = Icons.Outlined.LocalGasStation
}

object IconComposables {
    /**
     * EditBikeRow in the components package takes its icon from here.
     */
    fun editIcon(): ImageVector = Icons.Outlined.Edit
    /**
     * Same glyph as GlobalIcons.statusIcon().
     */
    fun info(): ImageVector = Icons.Outlined.Info
    fun settingsIcon(): ImageVector = Icons.Outlined.Settings
    fun notificationsIcon(): ImageVector = Icons.Outlined.Notifications
}

object IconSet {
    fun places(): ImageVector = Icons.Outlined.Place
    fun safety(): ImageVector = Icons.Outlined.Shield
}

object IconUtils {
    /**
     * Same glyph as MoreIcon.
     */
    fun getMoreVertIcon(): ImageVector = Icons.Outlined.MoreVert
}

/** The leading header action (Back, Close, Cancel, None), also reachable from this package. */
typealias AppIcon = app.ride.ui.DismissAction
