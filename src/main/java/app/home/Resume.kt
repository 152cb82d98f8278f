/*
 * Ride state for an active ride that Home offers to resume.
 */
package app.home

import app.ride.ActiveRide

data class Resume(val ride: ActiveRide) : RideState
