/*
 * List state for when rides can't be looked up, with a message and a reason.
 */
package app.ride5

data class Unavailable(val message: String, val reason: String) : RideListState
