package com.ixraren.app.data.db


/**
 * Projection of a [PoiFlagEntity] row onto its POI key and flag id.
 */
data class PoiFlagRow(
    val poiKey: String,
    val flagId: String,
)
