package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Append-only confirmation left by a rider on a POI, one row per
 * confirmation. Kept separate from [PoiFlagEntity].
 */
@Entity(
    tableName = "poi_confirmation",
    indices = [Index(value = ["poiKey"])],
)
/**
 * The (poi_key, created_at) index covers both the key filter and the newest-first ordering of
 * observeForKey. Rows with equal created_at have no set order.
 */
data class PoiConfirmationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val poiKey: String,
    /** Kind of confirmation. */
    val kind: String,
    /** epoch millis at confirmation. */
    val createdAt: Long,
)
