package com.ixraren.app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rider-set flag on a POI, stored on the device. Rows are appended or
 * deleted.
 */
@Entity(
    tableName = "poi_flags",
    indices = [Index(value = ["poi_key", "flag_id"])],
)
/**
 * Nothing enforces one row per (poi_key, flag_id). count reports every copy of a pair, and delete
 * removes them together.
 */
internal data class PoiFlagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "poi_key")
    val poiKey: String,
    @ColumnInfo(name = "flag_id")
    val flagId: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
)
