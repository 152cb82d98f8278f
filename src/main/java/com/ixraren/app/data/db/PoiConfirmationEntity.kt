package com.ixraren.app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Append-only confirmation left by a rider on a POI, one row per
 * confirmation. Kept separate from [PoiFlagEntity].
 */
@Entity(
    tableName = "poi_confirmations",
    indices = [Index(value = ["poi_key", "created_at"])],
)
/**
 * The (poi_key, created_at) index covers both the key filter and the newest-first ordering of
 * observeForKey. Rows with equal created_at have no set order.
 */
internal data class PoiConfirmationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "poi_key")
    val poiKey: String,
    /** Kind of confirmation. */
    val kind: String,
    /** epoch millis at confirmation. */
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
)
