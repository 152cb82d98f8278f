/*
 * Turns an integer code into one navigation callback that takes a single argument, all sharing the
 * captured NavHostController. Graph codes register routes whose screens come from
 * DestinationContent with their own codes, option codes shape the back stack of a navigate call,
 * and the remaining codes build a route string from the argument and navigate to it. Ride ids that
 * are strings pass through Uri.encode before they enter a route.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import app.navigation.NavRoutes.applyNavOptions
import android.net.Uri
import app.geo.NavBuilderAction
import app.ride.Trip
import app.ride4.CompletedRideKey
import app.ride4.LocalRideKey
import app.ride4.RideDetail
import app.ride4.SharedRideRef
import app.geo.Purpose

/** Navigation callbacks taking one argument; [value] selects the action. */
class NavGraphBuilderLambda(
    val navController: NavHostController,
    val value: Int,
) : Function1<Any?, Unit> {
    /**
     * The type of p1 depends on value. It is a NavOptionsBuilder for 0, 5, 6 and 7, and an NavGraphBuilder for 1 to 4. It is
     * a Long? id for 8, 9, 11, 13 and else, a Trip for 10, a RideDetail for 12, and a String for
     * 14 and 15. Passing the wrong type throws ClassCastException.
     */
    operator override fun invoke(p1: Any?) {
        when (value) {
            0 -> (p1 as NavOptionsBuilder).applyNavOptions(navController)
            1 -> {
                val builder = p1 as NavGraphBuilder
                // Each DestinationContent code picks the screen for its route, and the codes do
                // not follow route order: history uses 4 and settings_about uses 0, while their
                // neighbours use 16 to 24.
                builder.composable("welcome", content = DestinationContent(navController, 6).content)
                builder.composable("onboarding", content = DestinationContent(navController, 7).content)
                builder.composable("onboarding_contacts", content = DestinationContent(navController, 8).content)
                builder.composable("onboarding_location", content = DestinationContent(navController, 9).content)
                builder.composable("youre_set", content = DestinationContent(navController, 10).content)
            }
            2 -> {
                val builder = p1 as NavGraphBuilder
                builder.composable("profile", content = DestinationContent(navController, 16).content)
                builder.composable("rider_details", content = DestinationContent(navController, 17).content)
                builder.composable("garage", content = DestinationContent(navController, 18).content)
                builder.composable("history", content = DestinationContent(navController, 4).content)
                builder.composable("settings", content = DestinationContent(navController, 19).content)
                builder.composable("settings_sos", content = DestinationContent(navController, 20).content)
                builder.composable("privacy", content = DestinationContent(navController, 21).content)
                builder.composable("edit_bike", content = DestinationContent(navController, 22).content)
                builder.composable("settings_storage", content = DestinationContent(navController, 23).content)
                builder.composable("settings_about", content = DestinationContent(navController, 0).content)
                builder.composable("settings_photo_credits", content = DestinationContent(navController, 1).content)
                builder.composable("settings_contacts", content = DestinationContent(navController, 24).content)
                builder.composable("places", content = DestinationContent(navController, 11).content)
                builder.composable("add_place", content = DestinationContent(navController, 12).content)
            }
            3 -> {
                val builder = p1 as NavGraphBuilder
                builder.composable("home", content = DestinationContent(navController, 5).content)
            }
            4 -> {
                val builder = p1 as NavGraphBuilder
                builder.composable("rides", content = DestinationContent(navController, 26).content)
                // The reschedule route reads tripId as a declared argument whose settings come
                // from NavBuilderAction(24); code 11 and the else branch fill the id into this
                // same pattern.
                val arguments = listOf(navArgument("tripId", NavBuilderAction(24)))
                builder.composable("reschedule/{tripId}", arguments, content = DestinationContent(navController, 27).content)
            }
            // Same call as code 0: both apply the applyNavOptions extension from NavRoutes with
            // this controller.
            5 -> (p1 as NavOptionsBuilder).applyNavOptions(navController)
            6 -> {
                val builder = p1 as NavOptionsBuilder
                // Home is the bottom of every tab stack; a start on graph_onboarding is popped by then.
                builder.popUpTo("home") { NavBuilderAction(26).invoke(this) }
                // launchSingleTop stops a second copy of the target from being pushed when it is
                // already on top, and restoreState brings back any state saved for it when it was
                // popped.
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            7 -> {
                val builder = p1 as NavOptionsBuilder
                // Popping up to the graph's own id unwinds the stack toward its root, with the pop
                // options supplied by NavBuilderAction(28).
                builder.popUpTo(navController.graph.id) { NavBuilderAction(28).invoke(this) }
            }
            // Codes 8 and 13 open the same local detail route, but 8 adds options from
            // NavOptionsLambda(9); a null id is written into the route as the text null.
            8 -> navController.navigate("ride_detail/local/${p1 as Long?}", NavOptionsLambda(9))
            9 -> navController.navigate("ride_detail/completed/${p1 as Long?}")
            10 -> {
                val trip = p1 as Trip
                navController.navigate("ride_detail/local/${trip.id}")
            }
            // Code 11 and every unmatched code, such as 16 or -1, build the same reschedule route.
            11 -> navController.navigate("reschedule/${p1 as Long?}")
            12 -> {
                val detail = p1 as RideDetail
                // Local and completed rides both start a destination search, while a shared ride
                // goes to the same join route as code 15.
                when (val ref = detail.ref) {
                    is LocalRideKey -> navController.navigate("search?purpose=${Purpose.Destination.value}")
                    is SharedRideRef -> navController.navigate("join/" + Uri.encode(ref.rideId))
                    is CompletedRideKey -> navController.navigate("search?purpose=${Purpose.Destination.value}")
                }
            }
            13 -> navController.navigate("ride_detail/local/${p1 as Long?}")
            14 -> {
                val rideId = p1 as String
                // Uri.encode escapes reserved characters, so a rideId of a/b becomes a%2Fb and
                // stays one path segment.
                navController.navigate("ride_detail/shared/${Uri.encode(rideId)}")
            }
            15 -> {
                val rideId = p1 as String
                navController.navigate("join/${Uri.encode(rideId)}")
            }
            else -> navController.navigate("reschedule/${p1 as Long?}")
        }
    }
}
