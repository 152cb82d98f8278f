/*
 * Holds what BikeCard shows for one bike; null distances hide their lines.
 */
package app.ride.ui

data class Rc2BikeCardModel(
    val name: String,
    val photo: Photo,
    val odometerKm: Int? = null,
    val serviceDueInKm: Int? = null,
    val rangeKm: Int?,
    val isPrimary: Boolean = true
)
