/*
 * Failure result of loading a ride, carrying the reason as text.
 */
package app.location

data class Failed(val message: String) : RideResult
