package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ride.ui.RideScreen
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
        // Creating a ride clears both barVisible and sheetVisible; barVisible also chooses the
        // Wide or Compact bar layout.
        RideTabBar(
            state = tabState,
            onStateChange = { next -> navController.selectTab(next) },
            onCreateRide = {
                barVisible.value = false
                sheetVisible.value = false
            },
            screen = if (barVisible.value) RideScreen.Wide else RideScreen.Compact
        )
    }
}
