/*
 * Turns a ride draft plus owner identity into a flat Firestore field map, and rebuilds a
 * SharedRide from such a map, with waypoints nested as small name/lat/lon/category maps. toMap and
 * waypointToMap write the stored form, and fromMap reads it back through parseWaypoint. Reads use
 * loose casts and fall back to defaults, so a malformed document gives null or defaulted fields
 * instead of failing on a cast. Key names must agree in both directions, such as "dest" for the
 * destination and "startAt" for startAtMillis.
 */
package com.ixraren.app.data

import app.ride.RideVisibility
import app.ride.RiderIdentity
import app.ride.RoutePoints
import app.ride.SharedRide
import app.ride.SharedRideDraft

/**
 * Converts between Firestore document maps and [SharedRideDraft] / [SharedRide] values.
 */
object SharedRideMapper {

    /**
     * Gives null unless the value is a map with numeric lat and lon; reading through Number
     * accepts both whole and fractional stored values.
     */
    fun parseWaypoint(value: Any?): SharedRideDraft.Waypoint? {
        val map = value as? Map<*, *> ?: return null
        val lat = (map["lat"] as? Number)?.toDouble() ?: return null
        val lon = (map["lon"] as? Number)?.toDouble() ?: return null
        // A missing name becomes an empty string, while a missing category stays null.
        return SharedRideDraft.Waypoint(
            name = map["name"] as? String ?: "",
            lat = lat,
            lon = lon,
            category = map["category"] as? String,
        )
    }

    fun toMap(draft: SharedRideDraft, owner: RiderIdentity): Map<String, Any?> {
        // Stops become plain maps, so the stored list holds only maps that parseWaypoint can read
        // back.
        val stops = draft.stops.map(SharedRideMapper::waypointToMap)
        return mapOf(
            "title" to draft.title,
            "origin" to waypointToMap(draft.origin),
            "dest" to waypointToMap(draft.destination),
            "whenEpochDay" to draft.whenEpochDay,
            "distanceKm" to draft.distanceKm,
            "ridingMinutes" to draft.ridingMinutes,
            "stops" to stops,
            "description" to draft.description,
            "ownerUid" to owner.uid,
            "ownerName" to owner.name,
            "visibility" to draft.visibility.name,
            "maxRiders" to draft.maxRiders,
            "startAt" to draft.startAtMillis,
            // The planned route is stored as one encoded string.
            "routePolyline" to RoutePoints.encodePoints(draft.routePoints),
        )
    }

    /**
     * Only a null map, a missing title or an unreadable origin or destination gives null; other
     * fields default, so an absent distanceKm reads as 0 and an unknown visibility string reads as
     * RideVisibility.DEFAULT.
     */
    fun fromMap(id: String, map: Map<String, Any?>?): SharedRide? {
        if (map == null) return null
        val origin = parseWaypoint(map["origin"])
        val destination = parseWaypoint(map["dest"])
        val title = map["title"] as? String ?: return null
        if (origin == null || destination == null) return null
        // Stops that fail to parse are dropped: three stored stops, one missing lon, give two.
        return SharedRide(
            id = id,
            title = title,
            origin = origin,
            destination = destination,
            whenEpochDay = (map["whenEpochDay"] as? Number)?.toLong(),
            distanceKm = (map["distanceKm"] as? Number)?.toInt() ?: 0,
            ridingMinutes = (map["ridingMinutes"] as? Number)?.toInt() ?: 0,
            stops = (map["stops"] as? List<*> ?: emptyList<Any?>()).mapNotNull { parseWaypoint(it) },
            description = (map["description"] as? String)?.takeIf { !it.isBlank() },
            ownerUid = map["ownerUid"] as? String ?: "",
            ownerName = map["ownerName"] as? String ?: "",
            visibility = (map["visibility"] as? String).let { name ->
                RideVisibility.entries.firstOrNull { it.name == name }
            } ?: RideVisibility.DEFAULT,
            maxRiders = (map["maxRiders"] as? Number)?.toInt(),
            startAtMillis = (map["startAt"] as? Number)?.toLong(),
            // The planned route round-trips as one string (see [toMap]).
            routePoints = RoutePoints.parsePoints(map["routePolyline"] as? String),
        )
    }

    /**
     * These keys must match the ones parseWaypoint reads.
     */
    fun waypointToMap(waypoint: SharedRideDraft.Waypoint): Map<String, Any?> {
        return mapOf(
            "name" to waypoint.name,
            "lat" to waypoint.lat,
            "lon" to waypoint.lon,
            "category" to waypoint.category,
        )
    }
}
