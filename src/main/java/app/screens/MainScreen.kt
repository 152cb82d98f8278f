package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.DeepLinkJoinHandler
import app.navigation.EmailLinkSignInHandler
import app.navigation.MainNavHost
import app.navigation.SessionViewModel
import app.navigation.SlotContent
import app.ride.ui.RideTab
import app.startup.SetupScreen
import app.ui.theme.DefaultAppColors
import splash.StartupViewModel

/** The app's screen background colour. */
val ScreenBackground: Color get() = DefaultAppColors.background

/**
 * The app shell. Until StartupViewModel knows the start screen it shows the plain background; then
 * a Scaffold with the bottom bar (MainNavHost) around the navigation graph, starting on Home
 * (identity and bike), on bike setup (identity only) or on Welcome.
 */
@Composable
fun MainScreen() {
    val startupViewModel: StartupViewModel = hiltViewModel()
    val start by startupViewModel.start.collectAsState()
    val screen = start
    if (screen == null) {
        Box(Modifier.fillMaxSize().background(ScreenBackground))
        return
    }
    val startRoute = if (screen == SetupScreen.HOME) "graph_home" else "graph_onboarding"
    val onboardingStart = if (screen == SetupScreen.RESUME_SETUP) "onboarding" else "welcome"

    val navController = rememberNavController()
    val entry by navController.currentBackStackEntryAsState()
    val route = entry?.destination?.route
    val graphRoute = entry?.destination?.parent?.route ?: ""
    // The tab of the nearest tab graph on the back stack: off the tab graphs (navigation, ride
    // details, readiness) the bar marks the tab the rider came from.
    val backStack by navController.currentBackStack.collectAsState()
    val tab = backStack.asReversed().firstNotNullOfOrNull { RideTab.fromGraph(it.destination.route) } ?: RideTab.Home
    // The riding style step of onboarding sits outside graph_onboarding; it hides the bar too.
    val hideBars = route?.startsWith("riding_profile") == true && entry?.arguments?.getBoolean("onboarding") == true

    // A live (or paused) ride turns the centre item of the bar into "Live Ride".
    val sessionViewModel: SessionViewModel = hiltViewModel()
    val navigating by sessionViewModel.uiState.collectAsState()
    val barVisible = remember { mutableStateOf(false) }
    barVisible.value = navigating
    val sheetVisible = remember { mutableStateOf(false) }

    Scaffold(
        containerColor = ScreenBackground,
        bottomBar = {
            MainNavHost(route, graphRoute, hideBars, tab, navController, barVisible, sheetVisible)
        },
    ) { padding ->
        SlotContent(navController, startRoute, onboardingStart, 0).invoke(padding)
        // The link handlers navigate, so they run after the NavHost above has set the graph (the
        // Scaffold composes its content after this function's own effects have started).
        DeepLinkJoinHandler(navController)
        EmailLinkSignInHandler(navController)
    }
}
