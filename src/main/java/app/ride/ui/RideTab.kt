package app.ride.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.TwoWheeler
import androidx.compose.ui.graphics.vector.ImageVector

/** The tabs of the bottom bar; each opens its own nested navigation graph. */
enum class RideTab(val label: String, val graphRoute: String) {
    Home("Home", "graph_home"),
    Rides("Rides", "graph_rides"),
    Profile("Profile", "graph_profile");

    companion object {
        /** The tab whose graph holds [graphRoute]; null outside the three tab graphs. */
        fun fromGraph(graphRoute: String?): RideTab? = entries.firstOrNull { it.graphRoute == graphRoute }
    }
}

fun RideTab.label(): String = label

fun RideTab.icon(): ImageVector = when (this) {
    RideTab.Home -> Icons.Outlined.Home
    RideTab.Rides -> Icons.Outlined.TwoWheeler
    RideTab.Profile -> Icons.Outlined.Person
}

/** What the centre item of the bottom bar does: plan a ride, or return to the live ride. */
sealed interface RideScreen

/** Centre item "Create": opens destination search. */
data object RideCreate : RideScreen

/** Centre item "Live Ride": shown while a ride is running; opens navigation. */
data object RideLive : RideScreen
