/*
 * Handles a picked location given as name, latitude and longitude by opening ride creation with no
 * second place, taking the purpose from the current back-stack entry's arguments.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.geo.RidePurpose

class LocationPickHandler(
    private val navController: NavHostController,
    private val argsProvider: NavBackStackEntry
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val origin = argsProvider.arguments
            ?.getString("purpose")
            .let { RidePurpose.fromRoute(it) }
        navigateToCreateRide(navController, origin, p1 as String, p2 as Double, p3 as Double, null)
    }
}
