/*
 * Performs one navigation step on the held controller, chosen by an action code. Instances serve
 * as no-argument callbacks, so one remembered object can be invoked repeatedly. Several codes
 * share an outcome: many just pop the back stack. Code 19 and every unlisted code pop the
 * join/{rideId} route inclusively before going home.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.geo.SearchPurpose

class NavAction(val navController: NavHostController, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0, 1, 2, 3, 8, 9, 10, 11, 16, 17 -> navController.popBackStack()
            4, 13 -> navController.navigate("navigation")
            5 -> {
                // Arguments are read from the top entry when the callback runs. For example,
                // rideId "42" with kind "local" goes to readiness/42, while rideId "abc" parses to
                // null and leads to settings_storage.
                val arguments = navController.currentBackStackEntry?.arguments
                val rideId = arguments?.getString("rideId")?.toLongOrNull()
                val kind = arguments?.getString("kind")
                // Only a parsable ride id of kind "local" opens the readiness screen.
                if (rideId != null && kind == "local") {
                    navController.navigate("readiness/$rideId")
                } else {
                    addProfileGraph(navController = navController, route = "settings_storage")
                }
            }
            6 -> {
                val purpose = SearchPurpose.Destination
                navController.navigate("search?purpose=" + purpose.value)
            }
            7 -> navController.navigate("history")
            12 -> addProfileGraph(navController = navController, route = "settings_storage")
            14 -> addHomeGraph(navController = navController)
            15 -> addProfileGraph(navController = navController, route = "settings_contacts")
            18 -> navController.navigate("sign_in")
            19 -> {
                // Passing true also removes the join entry itself, so it is not left beneath home.
                navController.popBackStack("join/{rideId}", true)
                addHomeGraph(navController = navController)
            }
            else -> {
                navController.popBackStack("join/{rideId}", true)
                addHomeGraph(navController = navController)
            }
        }
    }
}
