/*
 * Converts riding preferences between the entity's stored enum names and the domain types.
 */
@file:JvmName("RidingPreferencesEntityKt")

package com.ixraren.app.data.db

import app.ride.RideMode
import app.ride.RideTaste
import app.ride.RidingPreferences

fun RidingPreferencesEntity.toDomain(): RidingPreferences{

    val style = style?.let { RideMode.entries.firstOrNull { e -> e.name == style } }
    // Unknown or blank names are dropped, and repeated names collapse into one set entry.
    val tastes = tastes.split(",").mapNotNull { n -> RideTaste.entries.firstOrNull { it.name == n.trim() } }.toSet()
    return RidingPreferences(style, tastes)
}

fun RidingPreferences.toEntity(): RidingPreferencesEntity = RidingPreferencesEntity(
    style = style?.name,
    tastes = tastes.joinToString(",") { it.name },
)
