package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Rider riding preferences — one row (id == 0) the rider edits. [style]/[tastes] are
 *  stored by RideMode/RideTaste enum name (tastes comma-joined); a null style = not yet set. */
@Entity(tableName = "riding_preferences")
data class RidingPreferencesEntity(
    @PrimaryKey val id: Long = 0L,
    val style: String?,
    val tastes: String,
)
