package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rider-set flag on a POI, stored on the device. Rows are appended or
 * deleted.
 */
@Entity(
    tableName = "poi_flag",
    indices = [Index(value = ["poiKey"])],
)
/**
 * Nothing enforces one row per (poi_key, flag_id). count reports every copy of a pair, and delete
 * removes them together.
 */
data class PoiFlagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val poiKey: String,
    val flagId: String,
    val createdAt: Long,
)
