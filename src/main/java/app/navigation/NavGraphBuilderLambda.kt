package app.navigation

import A1.L_2
import A1.O_2
import A1.T_2
import android.net.Uri
import app.geo.NavBuilderAction
import app.ride.Trip
import app.ride4.CompletedRideKey
import app.ride4.LocalRideKey
import app.ride4.RideDetail
import app.ride4.SharedRideRef
import app.search.model.Purpose

/** Navigation callbacks taking one argument; [value] selects the action. */
class NavGraphBuilderLambda(
    val navController: O_2,
    val value: Int,
) : Function1<Any?, Unit> {
    /**
     * The type of p1 depends on value. It is a T_2 for 0, 5, 6 and 7, and an L_2 for 1 to 4. It is
     * a Long? id for 8, 9, 11, 13 and else, a Trip for 10, a RideDetail for 12, and a String for
     * 14 and 15. Passing the wrong type throws ClassCastException.
     */
    operator override fun invoke(p1: Any?) {
        when (value) {
            0 -> applyNavOptions(p1 as T_2, navController)
            1 -> {
                val builder = p1 as L_2
                // Each destination here is registered with its own DestinationContent index on the
                // same navController.
                Z4.o_2.n(builder, "welcome", null, S.a_2(-750015220, DestinationContent(navController, 6), true), 254)
                Z4.o_2.n(builder, "onboarding", null, S.a_2(1197770371, DestinationContent(navController, 7), true), 254)
                Z4.o_2.n(builder, "onboarding_contacts", null, S.a_2(157478532, DestinationContent(navController, 8), true), 254)
                Z4.o_2.n(builder, "onboarding_location", null, S.a_2(-882813307, DestinationContent(navController, 9), true), 254)
                Z4.o_2.n(builder, "youre_set", null, S.a_2(-1923105146, DestinationContent(navController, 10), true), 254)
            }
            2 -> {
                val builder = p1 as L_2
                Z4.o_2.n(builder, "profile", null, S.a_2(7722163, DestinationContent(navController, 16), true), 254)
                Z4.o_2.n(builder, "rider_details", null, S.a_2(1366476522, DestinationContent(navController, 17), true), 254)
                Z4.o_2.n(builder, "garage", null, S.a_2(1945242667, DestinationContent(navController, 18), true), 254)
                Z4.o_2.n(builder, "history", null, S.a_2(980690199, DestinationContent(navController, 4), true), 254)
                Z4.o_2.n(builder, "settings", null, S.a_2(-1770958484, DestinationContent(navController, 19), true), 254)
                Z4.o_2.n(builder, "settings_sos", null, S.a_2(-1192192339, DestinationContent(navController, 20), true), 254)
                Z4.o_2.n(builder, "privacy", null, S.a_2(-613426194, DestinationContent(navController, 21), true), 254)
                Z4.o_2.n(builder, "edit_bike", null, S.a_2(-34660049, DestinationContent(navController, 22), true), 254)
                Z4.o_2.n(builder, "settings_storage", null, S.a_2(544106096, DestinationContent(navController, 23), true), 254)
                Z4.o_2.n(builder, "settings_about", null, S.a_2(360230429, DestinationContent(navController, 0), true), 254)
                Z4.o_2.n(builder, "settings_photo_credits", null, S.a_2(-583056250, DestinationContent(navController, 1), true), 254)
                Z4.o_2.n(builder, "settings_contacts", null, S.a_2(1122872241, DestinationContent(navController, 24), true), 254)
                Z4.o_2.n(builder, "places", null, S.a_2(137374614, DestinationContent(navController, 11), true), 254)
                Z4.o_2.n(builder, "add_place", null, S.a_2(960258637, DestinationContent(navController, 12), true), 254)
            }
            3 -> {
                val builder = p1 as L_2
                Z4.o_2.n(builder, "home", null, S.a_2(330747513, DestinationContent(navController, 5), true), 254)
            }
            4 -> {
                val builder = p1 as L_2
                Z4.o_2.n(builder, "rides", null, S.a_2(1401590789, DestinationContent(navController, 26), true), 254)
                // tripId is declared as an argument so the {tripId} placeholder in the next route
                // has a definition.
                val arguments = listOf(A1.f_2.f("tripId", NavBuilderAction(24)))
                Z4.o_2.n(builder, "reschedule/{tripId}", arguments, S.a_2(683452412, DestinationContent(navController, 27), true), 252)
            }
            5 -> applyNavOptions(p1 as T_2, navController)
            6 -> {
                val builder = p1 as T_2
                builder.a(navController.j().q, NavBuilderAction(26))
                builder.b = true
                builder.c = true
            }
            7 -> {
                val builder = p1 as T_2
                builder.a(navController.j().f, NavBuilderAction(28))
            }
            // The cast allows null, and a null id is written into the route as the text "null",
            // giving ride_detail/local/null.
            8 -> navController.o("ride_detail/local/${p1 as Long?}", NavOptionsLambda(9))
            9 -> O_2.p(navController, "ride_detail/completed/${p1 as Long?}", null, 6)
            10 -> {
                val trip = p1 as Trip
                O_2.p(navController, "ride_detail/local/${trip.id}", null, 6)
            }
            11 -> O_2.p(navController, "reschedule/${p1 as Long?}", null, 6)
            12 -> {
                val detail = p1 as RideDetail
                // Shared rides open the join route by ride id. Local and completed rides both open
                // destination search.
                when (val ref = detail.ref) {
                    is LocalRideKey -> O_2.p(navController, "search?purpose=${Purpose.Destination.value}", null, 6)
                    is SharedRideRef -> O_2.p(navController, "join/" + Uri.encode(ref.rideId), null, 6)
                    is CompletedRideKey -> O_2.p(navController, "search?purpose=${Purpose.Destination.value}", null, 6)
                }
            }
            13 -> O_2.p(navController, "ride_detail/local/${p1 as Long?}", null, 6)
            14 -> {
                val rideId = p1 as String
                // Uri.encode keeps characters like '/' or '?' in the id from splitting the route.
                // For example, a/b becomes a%2Fb.
                O_2.p(navController, "ride_detail/shared/${Uri.encode(rideId)}", null, 6)
            }
            15 -> {
                val rideId = p1 as String
                O_2.p(navController, "join/${Uri.encode(rideId)}", null, 6)
            }
            else -> O_2.p(navController, "reschedule/${p1 as Long?}", null, 6)
        }
    }
}
