/*
 * Holds a rider's chip data; only name is required, and online defaults to null.
 */
package app.ride.ui

data class Rc2RiderChip(
    val name: String,
    val photo: Photo = NoPhoto,
    val online: Boolean? = null,
    val verified: Boolean = false,
)
