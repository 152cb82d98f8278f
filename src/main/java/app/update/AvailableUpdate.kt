package app.update

/** Persisted copy of the update we've been told about, plus the moment we first saw it. */
data class AvailableUpdate(
    val versionCode: Int,
    val version: String,
    val page: String,
    val sizeMb: Double?,
    /** Millis when this exact version was first seen. */
    val firstSeenAtMillis: Long,
)
