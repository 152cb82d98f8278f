package app.update

/**
 * Fetched manifest; recordCheck keeps firstSeenAt only while versionCode stays unchanged.
 */
data class UpdateManifest(
    /** Whether the manifest offers an update. */
    val available: Boolean,
    val versionCode: Int,
    val version: String,
    val page: String,
    val sizeMb: Double?,
)
