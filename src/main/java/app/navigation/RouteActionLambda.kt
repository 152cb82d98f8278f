package app.navigation

import A1.O_2
import app.geo.NavBuilderAction
import app.ride.ui.RideTab
import app.search.model.Purpose
import app.ui.util.addHomeGraph
import app.ui.util.addProfileGraph

/** Navigation callbacks without arguments; [value] selects the action. */
class RouteActionLambda(
    val navController: O_2,
    val value: Int,
) : Function0<Unit> {
    operator override fun invoke() {
        // Values 0 to 28 each run one action; any other value falls to else, which runs two
        // navigations.
        when (value) {
            0 -> navController.navigateToDestination(RideTab.Home)
            1 -> navController.q()
            2 -> O_2.p(navController, "settings_photo_credits", null, 6)
            3 -> navController.q()
            4 -> navController.q()
            5 -> navController.q()
            6 -> navController.q()
            7 -> navController.o("graph_home", NavBuilderAction(25))
            8 -> navController.o("riding_profile?onboarding=true", NavOptionsLambda(7))
            9 -> navController.q()
            10 -> addHomeGraph(navController)
            11 -> O_2.p(navController, "sign_in", null, 6)
            // Purpose.value is put into the query string, giving a route like
            // search?purpose=<value>.
            12 -> O_2.p(navController, "search?purpose=${Purpose.Stop.value}", null, 6)
            13 -> O_2.p(navController, "search?purpose=${Purpose.Destination.value}", null, 6)
            14 -> navController.q()
            15 -> O_2.p(navController, "search?purpose=${Purpose.Destination.value}", null, 6)
            16 -> addProfileGraph(navController, "edit_bike")
            17 -> addProfileGraph(navController, "settings")
            18 -> addProfileGraph(navController, "places")
            19 -> addProfileGraph(navController, "settings_contacts")
            20 -> addProfileGraph(navController, "settings_storage")
            21 -> O_2.p(navController, "navigation", null, 6)
            // The two parts join to the route account/create.
            22 -> O_2.p(navController, "account/" + "create", null, 6)
            23 -> O_2.p(navController, "account/" + "signin", null, 6)
            24 -> O_2.p(navController, "onboarding_contacts", null, 6)
            25 -> O_2.p(navController, "onboarding_location", null, 6)
            26 -> O_2.p(navController, "onboarding_location", null, 6)
            27 -> O_2.p(navController, "youre_set", null, 6)
            28 -> navController.o("graph_home", NavBuilderAction(25))
            else -> {
                // Order matters here: graph_home is opened first, then settings_contacts is
                // navigated to after it.
                navController.o("graph_home", NavBuilderAction(25))
                O_2.p(navController, "settings_contacts", null, 6)
            }
        }
    }
}
