package app.map2

/** A confirmation of a POI: its [kind] and when it was made. */
data class PoiConfirmation(
    val kind: ConfirmStatus,
    val createdAt: Long,
)
