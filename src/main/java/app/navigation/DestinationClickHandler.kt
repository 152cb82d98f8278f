/*
 * Turns a two-argument click callback into ride-creation navigation, passing the first Place's
 * name and coordinates plus an optional second Place.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.geo.Place as Place2
import app.geo.RidePurpose

class DestinationClickHandler(
    private val navController: NavHostController,
    private val purpose: RidePurpose
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val p = p1 as Place2
        navigateToCreateRide(navController, purpose, p.name, p.lat, p.lon, p2 as Place2?)
    }
}
