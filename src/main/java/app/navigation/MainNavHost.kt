package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ride.ui.RideCreate
import app.ride.ui.RideLive
import app.ride.ui.RideTab
import app.ride.ui.RideTabBar

/**
 * A null route hides the tab bar, as does hideBars whatever the route.
 */
@Composable
fun MainNavHost(
    route: String?,
    graphRoute: String,
    hideBars: Boolean,
    tabState: RideTab,
    navController: NavHostController,
    barVisible: MutableState<Boolean>,
    sheetVisible: MutableState<Boolean>
) {
    // Tab bar stays hidden during onboarding, sign-in, account, place picking and ride planning
    if (graphRoute != NavRoutes.GRAPH_ONBOARDING &&
        route != null &&
        !route.equals("sign_in") &&
        !route.startsWith("join/") &&
        !route.startsWith("account/") &&
        route !in NavRoutes.onboardingRoutes &&
        route !in NavRoutes.purposeRoutes &&
        !route.startsWith("route_preview/") &&
        !route.startsWith("create_ride/") &&
        !hideBars
    ) {
        // barVisible is true while a ride is live: the centre item then returns to the live ride
        // (RideLive), otherwise it starts a new ride from destination search (RideCreate).
        RideTabBar(
            selected = tabState,
            onSelect = { next -> navController.selectTab(next) },
            onCentreClick = {
                sheetVisible.value = false
                if (barVisible.value) RouteActionLambda(navController, 21).invoke() else RouteActionLambda(navController, 15).invoke()
            },
            screen = if (barVisible.value) RideLive else RideCreate
        )
    }
}
