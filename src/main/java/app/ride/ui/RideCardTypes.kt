package app.ride.ui

import app.ride.SharedRideDraft

/** The ride card model under the name the screens use. */
typealias RideCardModel = Rc2RideCardModel

/** A ride's offline readiness is a status level (Ready, Partial, NotReady, ...). */
typealias Readiness = StatusLevel

/** A waypoint of a ride's route. */
typealias Waypoint = SharedRideDraft.Waypoint

/** Where a ride ends: a named point. */
data class Destination(val name: String, val lat: Double, val lng: Double)

/** Whose ride a card shows, with the tag text drawn on the card. */
enum class Ownership(val label: String) {
    MyRide("Your ride"),
    Joined("Joined"),
}

/** How demanding a ride is. */
enum class Difficulty { Easy, Moderate, Hard }
