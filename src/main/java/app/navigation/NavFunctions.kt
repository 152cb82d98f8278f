package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import android.net.Uri
import app.geo.NavBuilderAction
import app.geo.Place2
import app.geo.RidePurpose
import app.navigation.NavRoutes.applyNavOptions
import app.ride.ui.RideTab
import app.settings.ActionHandler

/** The whole navigation graph: ActionHandler tag 1 builds it on this builder. */
fun NavGraphBuilder.appNavGraph(navController: NavHostController, onboardingStart: String) {
    ActionHandler(1, navController, onboardingStart).invoke(this)
}

/** Route content for the destinations built by ActionHandler tag 1 (one class with DestinationContent). */
fun RouteLambda(navController: NavHostController, index: Int): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    DestinationContent(navController, index)

/** Argument builders of route_preview (the same as RouteLambda 0..6). */
fun RouteBuilderLambda(index: Int): NavArgumentBuilder.() -> Unit = { RouteLambda(index).invoke(this) }

/** Navigation options (the same as RouteLambda 7..10). */
fun NavOptionsLambda(index: Int): NavOptionsBuilder.() -> Unit = { RouteLambda(index).invoke(this) }

/** Navigation options (the same as NavGraphBuilderLambda with a NavOptionsBuilder). */
fun NavOptionsAction(navController: NavHostController, index: Int): NavOptionsBuilder.() -> Unit =
    { NavGraphBuilderLambda(navController, index).invoke(this) }

/** navArgument with one of the shared builder lambdas (NavBuilderAction, RouteLambda) as its body. */
fun navArgument(name: String, builder: (Any?) -> Any?): NamedNavArgument =
    androidx.navigation.navArgument(name) { builder(this) }

/** Switches to a tab's graph, keeping each tab's own back stack. */
fun NavHostController.selectTab(tab: RideTab) {
    navigate(tab.graphRoute) { NavGraphBuilderLambda(this@selectTab, 6).invoke(this) }
}

/** Another name for [selectTab]. */
fun NavHostController.navigateToDestination(tab: RideTab) = selectTab(tab)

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
 * A place chosen on search or on the map. For a stop, it goes back to the screen that asked for it
 * (saved-state key "picked_stop", read by create_ride); for a destination it opens create_ride with
 * the place (and the origin, when one was chosen), taking search off the back stack, or, when
 * create_ride itself asked, goes back to it (key "picked_destination").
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
        navController.previousBackStackEntry?.savedStateHandle?.set("picked_stop", app.ride2.Waypoint(name = name, lat = lat, lon = lon))
        navController.popBackStack()
        return
    }
    // Asked from create_ride (changing the place there): the place goes back to it under
    // "picked_destination" instead of opening a second create_ride.
    val previous = navController.previousBackStackEntry
    if (previous?.destination?.route?.startsWith("create_ride/") == true) {
        previous.savedStateHandle["picked_destination"] = Triple(name, lat, lon)
        navController.popBackStack()
        return
    }
    val route = "create_ride/" + Uri.encode(name) + "/" + lat + "/" + lon +
        "?oname=" + Uri.encode(origin?.name ?: "") +
        "&olat=" + (origin?.lat?.toString() ?: "") +
        "&olon=" + (origin?.lon?.toString() ?: "")
    navController.navigate(route) { NavBuilderAction(8).invoke(this) }
}
