/*
 * List state carrying the ride items to show, in their given order.
 */
package app.ride5

data class Rides(val rides: List<RideListItem>) : RideListState
