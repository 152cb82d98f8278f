package app.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import android.net.Uri
import app.geo.NavBuilderAction
import app.geo.Place as Place2
import app.geo.RidePurpose
import app.navigation.NavRoutes.applyNavOptions

// Navigation helpers that need neither the graph (ActionHandler tag 1) nor the route content, so that
// the screens and the DI pieces that navigate can build apart from the graph.

/** Argument builders of route_preview (the same as RouteLambda 0..6). */
fun RouteBuilderLambda(index: Int): NavArgumentBuilder.() -> Unit = { RouteLambda(index).invoke(this) }

/** Navigation options (the same as RouteLambda 7..10). */
fun NavOptionsLambda(index: Int): NavOptionsBuilder.() -> Unit = { RouteLambda(index).invoke(this) }

/** navArgument with one of the shared builder lambdas (NavBuilderAction, RouteLambda) as its body. */
fun navArgument(name: String, builder: (Any?) -> Any?): NamedNavArgument =
    androidx.navigation.navArgument(name) { builder(this) }

/** Opens the Home tab graph. */
fun addHomeGraph(navController: NavHostController) {
    navController.navigate("graph_home") { applyNavOptions(navController) }
}

/** Opens the Profile tab graph, then [route] inside it. */
fun addProfileGraph(navController: NavHostController, route: String) {
    navController.navigate("graph_profile") { applyNavOptions(navController) }
    navController.navigate(route)
}

/**
 * A place chosen on search or on the map. For a stop, it goes back to create_ride, which asked for it,
 * past search too when picked on the map (saved-state key "picked_stop"); for a destination it opens create_ride with
 * the place (and the origin, when one was chosen), taking search off the back stack, or, when
 * create_ride itself asked, goes back to it, past search too (key "picked_destination").
 */
fun navigateToCreateRide(
    navController: NavHostController,
    purpose: RidePurpose,
    name: String,
    lat: Double,
    lon: Double,
    origin: Place2?,
) {
    if (purpose == RidePurpose.Stop) {
        // Saved state holds only types a Bundle takes: the place goes as a Triple, as a destination does.
        val asker = navController.currentBackStack.value.lastOrNull { it.destination.route?.startsWith("create_ride/") == true }
            ?: navController.previousBackStackEntry ?: return
        asker.savedStateHandle["picked_stop"] = Triple(name, lat, lon)
        navController.popBackStack(asker.destination.id, false)
        return
    }
    // Asked from create_ride (changing the place there): the place goes back to it under
    // "picked_destination" instead of opening a second create_ride. The asker is the entry under
    // search and pick_on_map.
    val previous = navController.currentBackStack.value.lastOrNull { it.destination.route !in NavRoutes.purposeRoutes }
    if (previous?.destination?.route?.startsWith("create_ride/") == true) {
        previous.savedStateHandle["picked_destination"] = Triple(name, lat, lon)
        navController.popBackStack(previous.destination.id, false)
        return
    }
    val route = "create_ride/" + Uri.encode(name) + "/" + lat + "/" + lon +
        "?oname=" + Uri.encode(origin?.name ?: "") +
        "&olat=" + (origin?.lat?.toString() ?: "") +
        "&olon=" + (origin?.lon?.toString() ?: "")
    navController.navigate(route) { NavBuilderAction(8).invoke(this) }
}
