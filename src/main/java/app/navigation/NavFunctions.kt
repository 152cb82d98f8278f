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
import app.geo.Place as Place2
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
    DestinationContent(navController, index).content

/** Navigation options (the same as NavGraphBuilderLambda with a NavOptionsBuilder). */
fun NavOptionsAction(navController: NavHostController, index: Int): NavOptionsBuilder.() -> Unit =
    { NavGraphBuilderLambda(navController, index).invoke(this) }

/** Switches to a tab's graph, keeping each tab's own back stack. */
fun NavHostController.selectTab(tab: RideTab) {
    navigate(tab.graphRoute) { NavGraphBuilderLambda(this@selectTab, 6).invoke(this) }
}

/** Another name for [selectTab]. */
fun NavHostController.navigateToDestination(tab: RideTab) = selectTab(tab)
