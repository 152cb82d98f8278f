/*
 * Holds one item's name, category, coordinates, distance ahead, detour distance, confirmation and
 * mutable flags.
 */
package ahead

import app.map2.ServiceType

data class AheadItem(
    val name: String,
    val detail: String?,
    val category: ServiceType,
    val lat: Double,
    val lon: Double,
    val aheadKm: Int,
    val detourKm: Int,
    val confirmed: Boolean,
    val flags: ArrayList<String>,
)
