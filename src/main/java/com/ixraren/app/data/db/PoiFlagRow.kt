package com.ixraren.app.data.db

import androidx.room.ColumnInfo

/**
 * Projection of a [PoiFlagEntity] row onto its POI key and flag id.
 */
internal data class PoiFlagRow(
    @ColumnInfo(name = "poi_key")
    val poiKey: String,
    @ColumnInfo(name = "flag_id")
    val flagId: String,
)
