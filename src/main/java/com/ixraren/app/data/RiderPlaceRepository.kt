/*
 * Stores places a rider adds and serves them back as Poi map entries. addPlace writes a row that
 * holds the ServiceType name and the current time, observePlaces maps every emitted row list
 * through toPoi, and removePlace deletes by the coordinates and category of a Poi.
 */
package com.ixraren.app.data

import app.map2.CategoryLookup
import app.map2.Poi
import app.map2.ServiceType
import com.ixraren.app.data.db.RiderPlaceDao
import com.ixraren.app.data.db.RiderPlaceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RiderPlaceRepository(
    private val dao: RiderPlaceDao,
) {
    /**
     * Each DAO emission is turned into a fresh Poi list, so the result updates whenever the stored
     * places change.
     */
    fun observePlaces(): Flow<List<Poi>> =
        dao.observeAll().map { rows -> rows.map { e -> toPoi(e) } }

    /** A saved place as a rider-added [Poi]; an unknown category reads as FUEL. */
    fun toPoi(e: RiderPlaceEntity): Poi =
        Poi(
            lat = e.lat,
            lon = e.lon,
            category = CategoryLookup.findCategory(e.category) ?: ServiceType.FUEL,
            name = e.name,
            detail = e.area.takeIf { it.isNotBlank() },
            riderAdded = true,
            area = e.area.takeIf { it.isNotBlank() },
        )

    suspend fun addPlace(type: ServiceType, name: String, area: String, lat: Double, lon: Double) {
        dao.insert(
            RiderPlaceEntity(
                category = type.name,
                name = name,
                area = area,
                lat = lat,
                lon = lon,
                createdAt = System.currentTimeMillis(),
            ),
        )
    }

    suspend fun removePlace(poi: Poi) {
        // A Poi carries no row id, so the row is matched by latitude, longitude and category name.
        dao.deleteAt(poi.lat, poi.lon, poi.category.name)
    }
}
