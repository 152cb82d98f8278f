/*
 * Turns an integer code into one navigation callback with no argument, all using the captured
 * NavHostController. Many codes share an action: 1, 3, 4, 5, 6, 9 and 14 all pop the back stack,
 * and 16 to 20 open the profile graph at different start routes through addProfileGraph.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.geo.NavBuilderAction
import app.ride.ui.RideTab
import app.geo.Purpose

/** Navigation callbacks without arguments; [value] selects the action. */
class RouteActionLambda(
    val navController: NavHostController,
    val value: Int,
) : Function0<Unit> {
    operator override fun invoke() {
        when (value) {
            0 -> navController.navigateToDestination(RideTab.Home)
            1 -> navController.popBackStack()
            2 -> navController.navigate("settings_photo_credits")
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> navController.popBackStack()
            6 -> navController.popBackStack()
            // You're set clears the whole stack: a new rider's Welcome and riding style sit below a
            // second graph_onboarding (bike setup opened from riding_profile).
            7 -> navController.navigate("graph_home", NavOptionsAction(navController, 7))
            // The query marks this as part of onboarding, and NavOptionsLambda(7) supplies the
            // options for this push.
            8 -> navController.navigate("riding_profile?onboarding=true", NavOptionsLambda(7))
            9 -> navController.popBackStack()
            10 -> addHomeGraph(navController)
            11 -> navController.navigate("sign_in")
            // Codes 13 and 15 open the same destination search, while 12 searches for a stop
            // instead.
            12 -> navController.navigate("search?purpose=${Purpose.Stop.value}")
            13 -> navController.navigate("search?purpose=${Purpose.Destination.value}")
            14 -> navController.popBackStack()
            15 -> navController.navigate("search?purpose=${Purpose.Destination.value}")
            16 -> addProfileGraph(navController, "edit_bike")
            17 -> addProfileGraph(navController, "settings")
            18 -> addProfileGraph(navController, "places")
            19 -> addProfileGraph(navController, "settings_contacts")
            20 -> addProfileGraph(navController, "settings_storage")
            // launchSingleTop keeps repeated taps from stacking a second navigation screen on top.
            21 -> navController.navigate("navigation") { launchSingleTop = true }
            22 -> navController.navigate("account/" + "create")
            23 -> navController.navigate("account/" + "signin")
            24 -> navController.navigate("onboarding_contacts")
            25 -> navController.navigate("onboarding_location")
            26 -> navController.navigate("onboarding_location")
            27 -> navController.navigate("youre_set")
            28 -> navController.navigate("graph_home") { NavBuilderAction(25).invoke(this) }
            else -> {
                // Runs the same home step as code 28 first, then pushes settings_contacts on top
                // of it, so going back from contacts returns to graph_home.
                navController.navigate("graph_home") { NavBuilderAction(25).invoke(this) }
                navController.navigate("settings_contacts")
            }
        }
    }
}
