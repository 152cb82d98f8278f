/*
 * RideState variant that carries two strings, a message and a reason.
 */
package app.ride4

internal data class Unavailable(val message: String, val reason: String) : RideState
