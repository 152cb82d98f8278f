/*
 * List state for no rides, with a message and optional invitation text.
 */
package app.ride5

data class Empty(val message: String, val invitation: String?) : RideListState
