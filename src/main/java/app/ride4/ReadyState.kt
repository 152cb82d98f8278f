/*
 * RideState variant that carries a loaded RideDetail.
 */
package app.ride4

internal data class Ready(val ride: RideDetail) : RideState
