/*
 * Maps an integer index, fixed when the object is built, to one navigation step on the controller:
 * popping back, opening a named route, building an account route or entering the onboarding graph.
 * Each call of the same instance repeats that step.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateAction(
    private val navController: NavHostController,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Indices 0, 2–6, 16, 18, 20, 26 and 27 all pop back one step; any index outside 0–28
        // falls through to addHomeGraph, the same step as index 8.
        when (index) {
            0 -> navController.navigateUp()
            1 -> navController.navigate("add_place")
            2 -> navController.navigateUp()
            3 -> navController.navigateUp()
            4 -> navController.navigateUp()
            5 -> navController.navigateUp()
            6 -> navController.navigateUp()
            7 -> navController.navigate("navigation")
            8 -> addHomeGraph(navController)
            9 -> navController.navigate("sign_in")
            10 -> navController.navigate("settings")
            11 -> navController.navigate("places")
            12 -> navController.navigate("history")
            13 -> navController.navigate("garage")
            14 -> navController.navigate("riding_profile?onboarding=false")
            15 -> navController.navigate("rider_details")
            16 -> navController.navigateUp()
            17 -> {
                val type: String = "add_contact"
                // Builds the route "account/add_contact", which falls under the account/ prefix
                // that MainNavHost checks to hide the tab bar.
                navController.navigate("${"account/"}${type}")
            }
            18 -> navController.navigateUp()
            19 -> navController.navigate("edit_bike")
            20 -> navController.navigateUp()
            21 -> navController.navigate("settings_storage")
            22 -> navController.navigate("settings_contacts")
            23 -> navController.navigate("settings_about")
            24 -> navController.navigate("privacy")
            25 -> navController.navigate("settings_sos")
            26 -> navController.navigateUp()
            27 -> navController.navigateUp()
            28 -> {
                val purpose = "graph_onboarding"
                // Opens the onboarding graph route, with its navigation options set by
                // NavOptionsAction index 7 on this builder.
                navController.navigate(purpose) { NavOptionsAction(navController, 7)(this) }
            }
            else -> addHomeGraph(navController)
        }
    }
}
