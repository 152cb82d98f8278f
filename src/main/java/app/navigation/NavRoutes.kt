/*
 * Holds route names that MainNavHost compares the current route against to decide whether the tab
 * bar shows, plus shared navigation options for top-level moves.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

object NavRoutes {
    const val GRAPH_ONBOARDING    = "graph_onboarding"

    const val WELCOME             = "welcome"
    const val ONBOARDING          = "onboarding"
    const val ONBOARDING_CONTACTS = "onboarding_contacts"
    const val ONBOARDING_LOCATION = "onboarding_location"
    const val YOURE_SET     = "youre_set"

    val onboardingRoutes = setOf(
        WELCOME, ONBOARDING, ONBOARDING_CONTACTS, ONBOARDING_LOCATION, YOURE_SET
    )

    /**
     * Matched by exact string equality, so these entries must keep the literal {purpose}
     * placeholder text.
     */
    val purposeRoutes = setOf(
        "search?purpose={purpose}",
        "pick_on_map?purpose={purpose}"
    )

    /**
     * Pops to the graph's start destination while saving the popped state, keeps a single copy on
     * top, and does not restore saved state.
     */
    fun NavOptionsBuilder.applyNavOptions(nav: NavHostController) {
        popUpTo(nav.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = false
    }
}
